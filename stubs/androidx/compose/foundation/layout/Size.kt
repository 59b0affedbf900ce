// Stand-in for Compose foundation's size modifiers.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** Bounds in dp, NaN where unspecified; [enforceIncoming] false means they override the incoming constraints. */
data class SizeElement(
    @JvmField val minWidth: Float,
    @JvmField val minHeight: Float,
    @JvmField val maxWidth: Float,
    @JvmField val maxHeight: Float,
    @JvmField val enforceIncoming: Boolean
) : Modifier

object SizeKt {
    /** heightIn(min, max). */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier =
        modifier then SizeElement(Float.NaN, min, Float.NaN, max, true)

    /** requiredSizeIn(minWidth, minHeight, maxWidth, maxHeight); bits 0..3 of [mask] leave each unspecified. */
    @JvmStatic
    fun requiredSizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): Modifier {
        fun given(bit: Int, v: Float) = if (mask and bit != 0) Float.NaN else v
        return modifier then SizeElement(given(1, minWidth), given(2, minHeight), given(4, maxWidth), given(8, maxHeight), false)
    }
}
