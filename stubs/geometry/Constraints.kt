// Stand-in for Compose ui-unit's Constraints (renamed geometry.Constraints): min/max width and height packed in a Long.
package geometry

/**
 * Boxed constraints. The packing: 2 low bits pick how many of 31 bits go to the width (13, 15, 16 or 18) and the
 * rest to the height; then min width, min height, max width + 1 and max height + 1 (0 = unbounded).
 */
class Constraints(@JvmField val packed: Long) {
    companion object {
        private val WIDTH_BITS = intArrayOf(13, 15, 16, 18)
        private fun mask(bits: Int) = (1L shl bits) - 1

        /** Largest value that a field of the other axis can hold beside [size]. */
        @JvmStatic
        fun maxAllowedFor(size: Int): Int {
            val focus = WIDTH_BITS.indexOfFirst { size <= mask(it) - 1 }
            require(focus >= 0) { "Can't represent a size of $size in Constraints" }
            return (mask(31 - WIDTH_BITS[focus]) - 1).toInt()
        }

        @JvmStatic
        fun of(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            require(maxWidth >= minWidth && maxHeight >= minHeight && minWidth >= 0 && minHeight >= 0) {
                "Invalid constraints: $minWidth..$maxWidth x $minHeight..$maxHeight"
            }
            val width = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val focus = WIDTH_BITS.indexOfFirst { width <= mask(it) - 1 }
            val wb = if (focus < 0) -1 else WIDTH_BITS[focus]
            val height = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            require(wb > 0 && height <= mask(31 - wb) - 1) { "Can't represent a width of $width and height of $height" }
            val hb = 31 - wb
            fun max1(v: Int) = if (v == Int.MAX_VALUE) 0L else v + 1L
            return focus.toLong() or (minWidth.toLong() shl 2) or (minHeight.toLong() shl (2 + wb)) or
                (max1(maxWidth) shl 33) or (max1(maxHeight) shl (33 + wb))
        }

        private fun field(c: Long, shift: Int, bits: Int) = ((c ushr shift) and mask(bits)).toInt()
        private fun wb(c: Long) = WIDTH_BITS[(c and 3).toInt()]
        private fun bound(v: Int) = if (v == 0) Int.MAX_VALUE else v - 1

        @JvmStatic fun minWidth(c: Long) = field(c, 2, wb(c))
        @JvmStatic fun minHeight(c: Long) = field(c, 2 + wb(c), 31 - wb(c))
        @JvmStatic fun maxWidth(c: Long) = bound(field(c, 33, wb(c)))
        @JvmStatic fun maxHeight(c: Long) = bound(field(c, 33 + wb(c), 31 - wb(c)))

        /** Copies [c] with new values; bit 0..3 of [mask] keeps c's own min width, max width, min height, max height. */
        @JvmStatic
        fun copyDefaults(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int, c: Long): Long = of(
            if (mask and 1 != 0) minWidth(c) else minWidth,
            if (mask and 2 != 0) maxWidth(c) else maxWidth,
            if (mask and 4 != 0) minHeight(c) else minHeight,
            if (mask and 8 != 0) maxHeight(c) else maxHeight
        )
    }
}
