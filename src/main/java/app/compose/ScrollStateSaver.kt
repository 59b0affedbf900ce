package app.compose

import gesture.Axis
import kotlin.jvm.internal.Lambda
import saving.SaveScope

object ScrollStateSaver : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val scope = p0 as SaveScope
        val state = p1 as ScrollAnchorState
        val offset = state.offset.getFloat()
        val enabled = state.orientationState.value == Axis.Vertical
        // Saved order is the offset, then whether the orientation is vertical. ScrollStateRestorer
        // reads the same indices.
        return listOf(offset, enabled)
    }
}
