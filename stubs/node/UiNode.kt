// Stand-in for Compose ui's layout node (ComposeUiNode) and its setters: what a composition emits.
package node

import androidx.compose.ui.Modifier
import measure.MeasureRule

class UiNode {
    @JvmField var measurePolicy: MeasureRule? = null
    @JvmField var locals: Any? = null
    @JvmField var keyHash = 0
    @JvmField var modifier: Modifier = Modifier
    @JvmField var children: List<UiNode> = emptyList()

    object Setters {
        @JvmField val create: () -> UiNode = ::UiNode
        @JvmField val setMeasurePolicy: UiNode.(MeasureRule) -> Unit = { measurePolicy = it }
        @JvmField val setLocals: UiNode.(Any) -> Unit = { locals = it }
        @JvmField val setKeyHash: UiNode.(Int) -> Unit = { keyHash = it }
        @JvmField val setModifier: UiNode.(Modifier) -> Unit = { modifier = it }
    }
}
