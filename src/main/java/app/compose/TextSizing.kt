package app.compose

import android.graphics.Paint
import android.graphics.Typeface
import fonts.FontFamilyRef
import fonts.FontWeightRef
import runtime.ReadableState
import text.TextStyling
import unit.ScreenDensity

object TextSizing {
    /** What a text field with no text is sized for. */
    @JvmField
    val sampleText = "HHHHHHHHHH"

    /**
     * The size of [text] laid out in a resolved [style], at most [maxLines] lines, packed as width shl 32 or
     * height: the widest line's advance, and the lines times the line height.
     */
    @JvmStatic
    fun measure(style: TextStyling, density: ScreenDensity, resolver: FontFamilyRef.Resolver, text: String, maxLines: Int): Long {
        val span = style.span
        // When the span sets no style or synthesis, 0 and 1 are passed.
        val font = resolver.resolve(span.family, span.weight ?: FontWeightRef.DEFAULT, span.style?.value ?: 0, span.synthesis?.value ?: 1)
        val paint = Paint()
        // fontSize 16 at density 2.0 gives a text size of 32.
        paint.textSize = style.fontSize * density.density
        paint.typeface = (font as ReadableState).value as Typeface?
        val lines = text.split('\n').take(maxLines)
        val width = Math.ceil(lines.maxOf { paint.measureText(it) }.toDouble()).toLong()
        val height = Math.ceil((lines.size * style.lineHeight * density.density).toDouble()).toLong()
        // Width 120 and height 40 pack to (120 shl 32) or 40. Height must fit in the low 32 bits.
        return (width shl 32) or height
    }
}
