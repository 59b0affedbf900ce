package app.bridge

/**
 * Picks a value from the mode's ordinal and falls back to graphics.Color.Unspecified when nothing is found.
 */
class ScaleSelector(val loweringState: graphics.Color?, val primary: r0_2, val secondary: t0_2) : kotlin.jvm.internal.Lambda<graphics.Color>(1), Function1<U_2, graphics.Color> {

    override fun invoke(mode: U_2): graphics.Color {
            // Ordinal 0 prefers primary over secondary, and ordinal 2 reverses that order. Ordinal
            // 1 uses loweringState, and any other ordinal throws.
            val color = when (mode.ordinal) {
                0 -> {
                    val availableMode = primary.a().d
                    if (availableMode != null) graphics.Color(availableMode.b) else {
                        val fallback = secondary.a().d
                        if (fallback != null) graphics.Color(fallback.b) else null
                    }
                }
                2 -> {
                    val availableMode = secondary.a().d
                    if (availableMode != null) graphics.Color(availableMode.b) else {
                        val fallback = primary.a().d
                        if (fallback != null) graphics.Color(fallback.b) else null
                    }
                }
                1 -> loweringState
                else -> throw NoWhenBranchMatchedException()
            }
            return graphics.Color(if (color != null) color.value else graphics.Color.Unspecified)
        }
}
