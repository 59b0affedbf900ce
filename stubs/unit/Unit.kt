// Stand-in for Compose ui-unit (renamed unit.*): Constraints and LayoutDirection under their second names, and Density.
package unit

typealias SizeLimits = geometry.Constraints
typealias Direction = geometry.LayoutDirection

/** Pixels per dp. */
open class ScreenDensity(@JvmField val density: Float) {
    fun toDp(px: Int): Float = px / density
    fun roundToPx(dp: Float): Int = Math.round(dp * density)
}
