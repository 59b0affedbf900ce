package app.compose

import node.UiNode
import runtime.GroupComposer

object NodeUpdates {
    /** Sets [value] on the current node when it is new or differs from the value set last time. */
    @JvmStatic
    fun <V> set(composer: GroupComposer, setter: UiNode.(V) -> Unit, value: V) {
        // While inserting, the value is always set, even if it equals the remembered one.
        // Otherwise an equal value skips the setter.
        if (composer.isInserting() || composer.remembered() != value) {
            composer.updateRemembered(value)
            composer.apply(value, setter)
        }
    }
}
