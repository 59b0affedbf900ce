// Stand-in for Compose ui's LayoutDirection, Dp comparison, Rect and Size (renamed into geometry).
package geometry

enum class LayoutDirection { Ltr, Rtl }

object Dp {
    /** Dp equality compares the bits, so NaN (unspecified) equals NaN. */
    @JvmStatic
    fun areEqual(a: Float, b: Float) = a.compareTo(b) == 0
}

class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    companion object {
        @JvmField
        val DEFAULT = Bounds(0f, 0f, 0f, 0f)
    }
}

object Sizes {
    /** The width of a size packed as two float bits (width high, height low). */
    @JvmStatic
    fun extent(size: Long): Float = Float.fromBits((size ushr 32).toInt())
}
