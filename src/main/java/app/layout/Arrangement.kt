package app.layout

import geometry.LayoutDirection
import measurement.MeasureScope

object Arrangement {
    /** Children packed at the start of the row with [space] dp between them; the start is the right edge in Rtl. */
    @JvmField
    val DEFAULT_HORIZONTAL = Horizontal(0f)

    open class Horizontal(private val space: Float) {
        fun spacing(): Float = space

        fun arrange(density: MeasureScope, total: Int, sizes: IntArray, dir: LayoutDirection, out: IntArray) {
            // The gap is rounded to pixels once, and every child gets the same gap.
            val gap = density.roundToPx(space)
            var x = 0
            for (i in sizes.indices) {
                // In Rtl, total 100 with sizes [20, 30] and no gap places the children at 80 and
                // 50.
                out[i] = if (dir == LayoutDirection.Rtl) total - x - sizes[i] else x
                // The gap is added after the last child as well, but never read.
                x += sizes[i] + gap
            }
        }
    }
}
