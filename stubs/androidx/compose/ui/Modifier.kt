// Stand-in for Compose ui's Modifier: an ordered chain of elements; the companion is the empty modifier.
package androidx.compose.ui

interface Modifier {
    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else Chain(this, other)

    companion object : Modifier {
        override fun then(other: Modifier): Modifier = other
    }

    class Chain(@JvmField val outer: Modifier, @JvmField val inner: Modifier) : Modifier
}
