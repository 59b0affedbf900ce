// Stand-in for Compose ui's composed modifiers and materialize.
package androidx.compose.ui

import runtime.Composer

/** A modifier made by [factory] in the composition that uses it. */
class ComposedModifier(@JvmField val factory: (Composer) -> Modifier) : Modifier

object ComposedModifierKt {
    /** [modifier] with each composed element replaced by what it makes in [composer]. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = when (modifier) {
        is ComposedModifier -> materialize(composer, modifier.factory(composer))
        is Modifier.Chain -> materialize(composer, modifier.outer) then materialize(composer, modifier.inner)
        else -> modifier
    }
}
