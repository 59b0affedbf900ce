// Stand-ins for Compose foundation's text selection: a selection and its anchors, a drag on one selectable, the
// adjustment interface with its word boundary, and the adjustment steps.
package selection

/** A text layout's text, reached as layout.input.text.text. */
class TextLayout(text: String) {
    @JvmField val input = Input(text)

    class Input(text: String) {
        @JvmField val text = Text(text)
    }

    class Text(@JvmField val text: String)
}

/** A selectable in a drag: the moved handle's raw offset, the selectable's id and its text layout. */
class SelectableInfo(@JvmField val rawOffset: Int, @JvmField val id: Long, text: String) {
    @JvmField val textLayout = TextLayout(text)
}

/** A drag: whether the start handle moves, the selection before it, the selectable, the other handle's raw offset. */
class SingleSelectionLayout(
    @JvmField val isStartHandle: Boolean, @JvmField val previousSelection: Selection?, @JvmField val info: SelectableInfo,
    private val other: Int
) {
    fun crossStatus(): CrossStatus {
        val start = if (isStartHandle) info.rawOffset else other
        val end = if (isStartHandle) other else info.rawOffset
        return if (start > end) CrossStatus.CROSSED else if (start == end) CrossStatus.COLLAPSED else CrossStatus.NOT_CROSSED
    }
}

data class Selection(val start: AnchorInfo, val end: AnchorInfo, val handlesCrossed: Boolean) {
    /** An anchor: its offset and its selectable's id. */
    data class AnchorInfo(val offset: Int, val selectableId: Long)

    companion object {
        /** A copy with defaults: mask bit 1 keeps the start, bit 2 the end. */
        fun copyDefault(s: Selection, start: AnchorInfo?, end: AnchorInfo?, crossed: Boolean, mask: Int) =
            Selection(if (mask and 1 != 0) s.start else start!!, if (mask and 2 != 0) s.end else end!!, crossed)
    }
}

interface SelectionAdjustment {
    fun adjust(layout: SingleSelectionLayout): Selection?

    class Boundaries {
        /** The paragraph boundary: the start and end of the line run around an offset. */
        object Paragraph {
            @JvmField val boundary: (String, Int) -> Pair<Int, Int> = { text, offset ->
                val end = text.indexOf('\n', offset)
                text.lastIndexOf('\n', offset - 1) + 1 to if (end < 0) text.length else end
            }
        }

        /** The word boundary: the start and end of the word around an offset. */
        object Word {
            /**
             * Only letters and digits form a word here; Compose asks the layout's word iterator,
             * which keeps "don't" as one word.
             */
            @JvmField val boundary: (String, Int) -> Pair<Int, Int> = { text, offset ->
                var start = offset
                var end = offset
                while (start > 0 && text[start - 1].isLetterOrDigit()) start--
                while (end < text.length && text[end].isLetterOrDigit()) end++
                start to end
            }
        }
    }
}

object SelectionAdjustmentKt {
    /** A fresh selection over the boundary around the moved handle. */
    fun adjustToBoundaries(layout: SingleSelectionLayout, boundary: (String, Int) -> Pair<Int, Int>): Selection {
        val info = layout.info
        val (start, end) = boundary(info.textLayout.input.text.text, info.rawOffset)
        return Selection(Selection.AnchorInfo(start, info.id), Selection.AnchorInfo(end, info.id), false)
    }

    /** The moved handle's anchor, at its raw offset. */
    fun updateSelectionBoundary(layout: SingleSelectionLayout, info: SelectableInfo, previous: Selection.AnchorInfo) =
        Selection.AnchorInfo(info.rawOffset, info.id)

    /** The anchor moved to another offset. */
    fun changeOffset(anchor: Selection.AnchorInfo, info: SelectableInfo, offset: Int) = anchor.copy(offset = offset)
}
