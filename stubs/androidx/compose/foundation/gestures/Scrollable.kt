// Stand-in for Compose foundation's scrollable modifier.
package androidx.compose.foundation.gestures

import androidx.compose.ui.Modifier
import gesture.Axis
import gesture.ScrollTarget
import interaction.InteractionStream

class ScrollableElement(
    @JvmField val state: ScrollTarget,
    @JvmField val orientation: Axis,
    @JvmField val enabled: Boolean,
    @JvmField val reverseDirection: Boolean,
    @JvmField val interactionSource: InteractionStream?
) : Modifier {
    /** A drag of [delta] px along the orientation, as the gesture host reports it; returns the scroll consumed. */
    fun drag(delta: Float): Float {
        val d = if (reverseDirection) -delta else delta
        if (!enabled || d > 0 && !state.canScrollForward || d < 0 && !state.canScrollBackward) return 0f
        return state.scrollBy(d)
    }
}

object ScrollableKt {
    /** scrollable(state, orientation, overscroll, enabled, reverseDirection, flingBehavior, interactionSource, bringIntoView). */
    @JvmStatic
    fun scrollable(
        modifier: Modifier, state: ScrollTarget, orientation: Axis, overscroll: Any?, enabled: Boolean, reverseDirection: Boolean,
        flingBehavior: Any?, interactionSource: InteractionStream?, bringIntoView: Any?
    ): Modifier = modifier then ScrollableElement(state, orientation, enabled, reverseDirection, interactionSource)
}
