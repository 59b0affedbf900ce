// Stand-in for Compose runtime's mutableFloatStateOf and Compose graphics' Color.toArgb (renamed values.Values).
package values

import runtime.FloatState

object Values {
    @JvmStatic
    fun mutableFloat(value: Float) = FloatState(value)

    /** An sRGB colour is packed as its ARGB int in the high 32 bits (colour space 0 in the low bits). */
    @JvmStatic
    fun toArgb(color: Long): Int = (color ushr 32).toInt()
}
