/*
 * Rebuilds a ScrollAnchorState from the list written by ScrollStateSaver: element 0 is the offset,
 * and element 1 is true for vertical or false for horizontal.
 */
package app.compose

import gesture.Axis
import kotlin.jvm.internal.Lambda

object ScrollStateRestorer : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(saved: Any?): Any? {
        val list = saved as List<*>
        ScrollAnchorState.Saver
        return ScrollAnchorState(
            orientation = if (list[1] as Boolean) Axis.Vertical else Axis.Horizontal,
            initialOffset = list[0] as Float,
        )
    }
}
