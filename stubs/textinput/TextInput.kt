// Stand-in for Compose foundation's text editing (EditingBuffer, EditCommand and two commands, TextFieldValue).
package textinput

import text.SelectionRange
import text.StyledText

/** Text being edited, with a selection (start <= end) and an optional composition. */
class EditBuffer(text: String, selectionStart: Int, selectionEnd: Int) {
    class Chars(initial: String) {
        internal val chars = StringBuilder(initial)
        fun length() = chars.length
        override fun toString() = chars.toString()
    }

    @JvmField val text = Chars(text)
    @JvmField var selectionStart = minOf(selectionStart, selectionEnd)
    @JvmField var selectionEnd = maxOf(selectionStart, selectionEnd)
    @JvmField var compositionStart = -1
    @JvmField var compositionEnd = -1

    fun composition(): SelectionRange? =
        if (compositionStart < 0) null else SelectionRange((compositionStart.toLong() shl 32) or compositionEnd.toLong())
}

interface EditCommand {
    fun applyTo(buffer: EditBuffer?)
}

/** Replaces the composition, or else the selection, with [text]; the cursor goes [newCursorPosition] from it. */
data class CommitText(val text: String, val newCursorPosition: Int) : EditCommand {
    override fun applyTo(buffer: EditBuffer?) {
        val b = buffer!!
        val start = if (b.compositionStart >= 0) b.compositionStart else b.selectionStart
        val end = if (b.compositionStart >= 0) b.compositionEnd else b.selectionEnd
        b.text.chars.replace(start, end, text)
        val cursor = (if (newCursorPosition > 0) start + text.length + newCursorPosition - 1 else start + newCursorPosition)
            .coerceIn(0, b.text.length())
        b.selectionStart = cursor
        b.selectionEnd = cursor
        b.compositionStart = -1
        b.compositionEnd = -1
    }
}

/** Deletes [before] characters before the selection and [after] after it. */
data class DeleteSurroundingText(val before: Int, val after: Int) : EditCommand {
    override fun applyTo(buffer: EditBuffer?) {
        require(before >= 0 && after >= 0) { "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were $before and $after respectively." }
        val b = buffer!!
        // A very large after overflows this sum and the delete then throws; Compose's command caps
        // it at the text length.
        val afterEnd = minOf(b.selectionEnd + after, b.text.length())
        // Unlike Compose's editing buffer, deleting here does not shift the composition indices.
        b.text.chars.delete(b.selectionEnd, afterEnd)
        val beforeStart = maxOf(b.selectionStart - before, 0)
        b.text.chars.delete(beforeStart, b.selectionStart)
        b.selectionEnd -= b.selectionStart - beforeStart
        b.selectionStart = beforeStart
    }
}

/** toStringForLog: the failed command marked with " > ". */
class EditCommandFormatter(private val failed: EditCommand?, private val owner: Any?) : (Any?) -> CharSequence {
    override fun invoke(command: Any?): CharSequence = (if (command === failed) " > " else "   ") + command
}

data class TextValue(@JvmField val text: StyledText, @JvmField val selection: Long, @JvmField val composition: SelectionRange?)
