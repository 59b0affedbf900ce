// Stand-in for Compose ui-text's TextStyle, SpanStyle and TextRange (renamed text.*).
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

/** A text range packed as start shl 32 or end. */
class SelectionRange(@JvmField val packedValue: Long) {
    companion object {
        const val NONE = 0L
    }
}

typealias TextRanges = SelectionRange
