// Stand-in for Compose geometry's Rect (obfuscated q0.d_2): left, top, right, bottom.
package q0

class d_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    /** Whether the two rectangles share some area. */
    fun f(other: d_2) = a < other.c && other.a < c && b < other.d && other.b < d
}
