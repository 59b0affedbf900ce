// Stand-in for Compose ui's composed modifiers and materializeModifier (obfuscated androidx.compose.ui.c_2).
package androidx.compose.ui

import runtime.Composer

/** A modifier made by [factory] in the composition that uses it. */
class ComposedModifier(@JvmField val factory: (Composer) -> Modifier) : Modifier

object c_2 {
    /** [modifier] with each composed element replaced by what it makes in [composer]. */
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = when (modifier) {
        is ComposedModifier -> c(composer, modifier.factory(composer))
        is Modifier.Chain -> c(composer, modifier.outer) then c(composer, modifier.inner)
        else -> modifier
    }
}
