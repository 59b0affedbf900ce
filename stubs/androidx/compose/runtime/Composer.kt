// Stand-in for Compose runtime's Composer: the slot of the group being composed, and the node it emits, which changes are applied to.
package androidx.compose.runtime

open class Composer(@JvmField val node: Any?) {
    @JvmField
    var slot: Any? = null

    fun updateRememberedValue(value: Any?) {
        slot = value
    }

    /** Runs [block] on the current node with [value]. */
    @Suppress("UNCHECKED_CAST")
    fun <V, T> apply(value: V, block: T.(V) -> Unit) {
        (node as T).block(value)
    }
}
