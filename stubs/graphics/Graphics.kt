// Stand-in for Compose graphics: an image, a tint (colour filter with its colour and blend mode) and the
// mappings of Compose blend modes to the platform's.
package graphics

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import values.Values

/** An alpha-only image: one 0..255 value a pixel, row by row. */
class ImageRef(@JvmField val width: Int, @JvmField val height: Int, @JvmField val alpha: IntArray)

class TintFilter(@JvmField val color: Long, @JvmField val mode: Int, @JvmField val filter: ColorFilter)

/** Compose blend modes are numbered as android.graphics.BlendMode's constants. */
class BlendFilters private constructor() {
    fun create(color: Long, mode: Int): ColorFilter = BlendModeColorFilter(Values.toArgb(color), BlendMode.values()[mode])

    companion object {
        @JvmField
        val INSTANCE = BlendFilters()
    }
}

/**
 * Compose maps Plus, Modulate, Screen, Overlay, Darken and Lighten; here they draw as SrcOver.
 */
object Modes {
    /** The Porter-Duff modes (Clear..Xor, 0..11) keep their numbers; the others draw as SrcOver. */
    @JvmStatic
    fun toPorterDuff(mode: Int): PorterDuff.Mode = if (mode in 0..11) PorterDuff.Mode.values()[mode] else PorterDuff.Mode.SRC_OVER
}
