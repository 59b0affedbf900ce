// Stand-in for Compose ui-text's TextStyle, SpanStyle, AnnotatedString and TextRange (renamed text.*).
package text

import fonts.FontOption
import fonts.FontWeightRef

data class SpanStyle(
    @JvmField val family: Any? = null,
    @JvmField val weight: FontWeightRef? = null,
    @JvmField val style: FontOption? = null,
    @JvmField val synthesis: FontOption? = null
)

/** Font size and line height in sp; a NaN line height is left to the style defaults. */
data class TextStyling(
    @JvmField val span: SpanStyle = SpanStyle(),
    @JvmField val fontSize: Float = 14f,
    @JvmField val lineHeight: Float = Float.NaN
)

/** Plain text; the mask of the defaulted span and paragraph styles is not kept. */
data class StyledText(@JvmField val text: String) {
    constructor(mask: Int, text: String, marker: Any?) : this(text)
}

/** A text range packed as start shl 32 or end; reversed when the end is before the start. */
data class SelectionRange(@JvmField val packedValue: Long) {
    override fun toString() = format(packedValue)

    companion object {
        const val NONE = 0L

        private fun start(range: Long) = (range shr 32).toInt()
        private fun end(range: Long) = range.toInt()

        @JvmStatic fun format(range: Long) = "TextRange(${start(range)}, ${end(range)})"
        @JvmStatic fun isReversed(range: Long) = start(range) > end(range)
        @JvmStatic fun min(range: Long) = minOf(start(range), end(range))
        @JvmStatic fun max(range: Long) = maxOf(start(range), end(range))
    }
}

typealias TextRanges = SelectionRange
