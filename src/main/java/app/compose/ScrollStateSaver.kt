/*
 * Saves a ScrollAnchorState as a list of its offset and a vertical flag; any orientation other
 * than vertical saves false and comes back as horizontal.
 */
package app.compose

import gesture.Axis
import kotlin.jvm.internal.Lambda
import saving.SaveScope

object ScrollStateSaver : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, stateArg: Any?): Any? {
        val scope = scopeArg as SaveScope
        val state = stateArg as ScrollAnchorState
        val offset = state.offset.getFloat()
        val vertical = state.orientationState.value == Axis.Vertical
        return listOf(offset, vertical)
    }
}
