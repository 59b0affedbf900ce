// Stand-ins for Compose geometry: a rectangle (Rect) and the packed offset's coordinates (Offset).
package geometry

class Rect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    /** Whether the two rectangles share some area. */
    fun overlaps(other: Rect) = left < other.right && other.left < right && top < other.bottom && other.top < bottom

    /** The centre, packed as an offset: x in the high 32 bits, y in the low. */
    fun center(): Long = ((left + right) / 2).toRawBits().toLong() shl 32 or (((top + bottom) / 2).toRawBits().toLong() and 0xffffffffL)
}

object Offset {
    fun x(offset: Long) = Float.fromBits((offset shr 32).toInt())

    fun y(offset: Long) = Float.fromBits(offset.toInt())
}
