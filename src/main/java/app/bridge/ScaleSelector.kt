/*
 * Resolves a color for a ScaleMode from its ordinal, reading each source's current color afresh on
 * every call. Ordinal 0 prefers the primary source and falls back to the secondary, while ordinal
 * 2 does the reverse. Ordinal 1 returns the fixed loweringState. Any other ordinal throws
 * NoWhenBranchMatchedException.
 */
package app.bridge

/**
 * Picks a value from the mode's ordinal and falls back to graphics.Color.Unspecified when nothing is found.
 */
class ScaleSelector(val loweringState: graphics.Color?, val primary: PrimaryColorSource, val secondary: SecondaryColorSource) : kotlin.jvm.internal.Lambda<graphics.Color>(1), Function1<ScaleMode, graphics.Color> {

    override fun invoke(mode: ScaleMode): graphics.Color {
            val color = when (mode.ordinal) {
                0 -> {
                    val preferred = primary.current().color
                    if (preferred != null) graphics.Color(preferred.packed) else {
                        val fallback = secondary.current().color
                        if (fallback != null) graphics.Color(fallback.packed) else null
                    }
                }
                2 -> {
                    val preferred = secondary.current().color
                    if (preferred != null) graphics.Color(preferred.packed) else {
                        val fallback = primary.current().color
                        if (fallback != null) graphics.Color(fallback.packed) else null
                    }
                }
                1 -> loweringState
                else -> throw NoWhenBranchMatchedException()
            }
            return graphics.Color(if (color != null) color.value else graphics.Color.Unspecified)
        }
}
