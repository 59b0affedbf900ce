// Stand-in for Compose's text selection (obfuscated Q): the selection layout, the selection with its anchors, the adjustment and its boundary helper.
package Q

/** The text being selected and the raw start and end offsets of the gesture. */
class S_2(@JvmField val text: String, @JvmField val start: Int, @JvmField val end: Int)

class s_2(@JvmField val a: a_2, @JvmField val b: a_2, @JvmField val c: Boolean) {
    /** One end of a selection: its offset. */
    class a_2(@JvmField val b: Int)
}

interface t_2 {
    fun a(layout: S_2): s_2

    /** The range of the unit (a word, ...) around an offset. */
    fun interface Boundary {
        fun range(text: String, offset: Int): IntRange
    }

    class a_2 {
        object a {
            /** Word boundaries: the run of letters and digits around the offset. */
            @JvmField
            val a = Boundary { text, offset ->
                var s = offset.coerceIn(0, text.length)
                var e = s
                while (s > 0 && text[s - 1].isLetterOrDigit()) s--
                while (e < text.length && text[e].isLetterOrDigit()) e++
                s until e
            }
        }
    }
}

object w_2 {
    /** Widens both ends of the gesture to the boundaries of the units they fall in. */
    @JvmStatic
    fun a(layout: S_2, boundary: t_2.Boundary): s_2 {
        val crossed = layout.start > layout.end
        val lo = boundary.range(layout.text, minOf(layout.start, layout.end)).first
        val hi = boundary.range(layout.text, maxOf(layout.start, layout.end)).last + 1
        return if (crossed) s_2(s_2.a_2(hi), s_2.a_2(lo), true) else s_2(s_2.a_2(lo), s_2.a_2(hi), false)
    }
}
