// Stand-in for Kotlin's coerceIn (renamed ranges.Clamp).
package ranges

object Clamp {
    @JvmStatic fun clampInt(value: Int, min: Int, max: Int) = value.coerceIn(min, max)
    @JvmStatic fun clampFloat(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
    @JvmStatic fun coerceIn(value: Double, min: Double, max: Double) = value.coerceIn(min, max)
}
