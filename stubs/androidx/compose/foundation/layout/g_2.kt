// Stand-in for Compose foundation's size modifiers (obfuscated androidx.compose.foundation.layout.g_2).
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

object g_2 {
    /** heightIn(min, max). */
    @JvmStatic
    fun f(modifier: Modifier, min: Float, max: Float): Modifier =
        modifier then SizeElement(Float.NaN, min, Float.NaN, max, true)
}
