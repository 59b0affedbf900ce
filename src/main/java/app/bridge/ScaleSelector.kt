package app.bridge

/**
 * Picks a value from the mode's ordinal and falls back to r0.a0_2.b when nothing is found.
 */
class ScaleSelector(val loweringState: r0.a0_2?, val primary: r0_2, val secondary: t0_2) : kotlin.jvm.internal.Lambda<r0.a0_2>(1), Function1<U_2, r0.a0_2> {

    override fun invoke(mode: U_2): r0.a0_2 {
            // Ordinal 0 prefers primary over secondary, and ordinal 2 reverses that order. Ordinal
            // 1 uses loweringState, and any other ordinal throws.
            val color = when (mode.ordinal) {
                0 -> {
                    val availableMode = primary.a().d
                    if (availableMode != null) r0.a0_2(availableMode.b) else {
                        val fallback = secondary.a().d
                        if (fallback != null) r0.a0_2(fallback.b) else null
                    }
                }
                2 -> {
                    val availableMode = secondary.a().d
                    if (availableMode != null) r0.a0_2(availableMode.b) else {
                        val fallback = primary.a().d
                        if (fallback != null) r0.a0_2(fallback.b) else null
                    }
                }
                1 -> loweringState
                else -> throw NoWhenBranchMatchedException()
            }
            return r0.a0_2(if (color != null) color.a else r0.a0_2.b)
        }
}
