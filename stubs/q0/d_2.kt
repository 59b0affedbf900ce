// Stand-ins for Compose geometry (obfuscated q0): a rectangle (d_2) and the packed offset's coordinates (c_2).
package q0

class d_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    /** The centre, packed as an offset: x in the high 32 bits, y in the low. */
    /** Whether the two rectangles share some area. */
    fun f(other: d_2) = a < other.c && other.a < c && b < other.d && other.b < d

    fun a(): Long = ((a + c) / 2).toRawBits().toLong() shl 32 or (((b + d) / 2).toRawBits().toLong() and 0xffffffffL)
}

object c_2 {
    fun d(offset: Long) = Float.fromBits((offset shr 32).toInt())

    fun e(offset: Long) = Float.fromBits(offset.toInt())
}
