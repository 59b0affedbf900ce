// Stand-in for Compose ui's compiled ComposeUiNode.SetCompositeKeyHash update (helpers.CompositeKeys).
package helpers

import node.UiNode
import runtime.GroupComposer

object CompositeKeys {
    /** Remembers [hash] and sets [key] on the current node. */
    @JvmStatic
    fun update(hash: Int, composer: GroupComposer, key: Int, setter: UiNode.(Int) -> Unit) {
        composer.updateRemembered(hash)
        composer.apply(key, setter)
    }
}
