// Stand-ins for Compose foundation's text selection (obfuscated Q): a selection and its anchors, a drag on one
// selectable, the handles' cross status, the adjustment interface with its word boundary, and the adjustment steps.
package Q

/** A text layout's text, reached as layout.input.text.text. */
class TextLayout(text: String) {
    @JvmField val a = Input(text)

    class Input(text: String) {
        @JvmField val a = Text(text)
    }

    class Text(@JvmField val a: String)
}

/** A selectable in a drag: the moved handle's raw offset, the selectable's id and its text layout. */
class SelectableInfo(@JvmField val a: Int, @JvmField val id: Long, text: String) {
    @JvmField val d = TextLayout(text)
}

/** A drag: whether the start handle moves, the selection before it, the selectable, the other handle's raw offset. */
class S_2(@JvmField val a: Boolean, @JvmField val b: s_2?, @JvmField val c: SelectableInfo, private val other: Int) {
    fun a(): m {
        val start = if (a) c.a else other
        val end = if (a) other else c.a
        return if (start > end) m.CROSSED else if (start == end) m.COLLAPSED else m.NOT_CROSSED
    }
}

enum class m { CROSSED, NOT_CROSSED, COLLAPSED }

data class s_2(val a: a_2, val b: a_2, val c: Boolean) {
    /** An anchor: its offset and its selectable's id. */
    data class a_2(val b: Int, val c: Long)

    companion object {
        /** A copy with defaults: mask bit 1 keeps the start, bit 2 the end. */
        fun a(s: s_2, start: a_2?, end: a_2?, crossed: Boolean, mask: Int) =
            s_2(if (mask and 1 != 0) s.a else start!!, if (mask and 2 != 0) s.b else end!!, crossed)
    }
}

interface t_2 {
    fun a(layout: S_2): s_2?

    class a_2 {
        /** The paragraph boundary: the start and end of the line run around an offset. */
        object a {
            @JvmField val a: (String, Int) -> Pair<Int, Int> = { text, offset ->
                val end = text.indexOf('\n', offset)
                text.lastIndexOf('\n', offset - 1) + 1 to if (end < 0) text.length else end
            }
        }

        /** The word boundary: the start and end of the word around an offset. */
        object b {
            @JvmField val a: (String, Int) -> Pair<Int, Int> = { text, offset ->
                var start = offset
                var end = offset
                while (start > 0 && text[start - 1].isLetterOrDigit()) start--
                while (end < text.length && text[end].isLetterOrDigit()) end++
                start to end
            }
        }
    }
}

object w_2 {
    /** A fresh selection over the boundary around the moved handle. */
    fun a(layout: S_2, boundary: (String, Int) -> Pair<Int, Int>): s_2 {
        val info = layout.c
        val (start, end) = boundary(info.d.a.a.a, info.a)
        return s_2(s_2.a_2(start, info.id), s_2.a_2(end, info.id), false)
    }

    /** The moved handle's anchor, at its raw offset. */
    fun b(layout: S_2, info: SelectableInfo, previous: s_2.a_2) = s_2.a_2(info.a, info.id)

    /** The anchor moved to another offset. */
    fun d(anchor: s_2.a_2, info: SelectableInfo, offset: Int) = anchor.copy(b = offset)
}
