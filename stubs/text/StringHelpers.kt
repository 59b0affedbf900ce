// Stand-in for Compose foundation's text break helpers: the next and the previous character break.
package text

import java.text.BreakIterator

object StringHelpersKt {
    fun findFollowingBreak(offset: Int, text: String) = breaks(text).following(offset).let { if (it == BreakIterator.DONE) text.length else it }

    fun findPrecedingBreak(offset: Int, text: String) = breaks(text).preceding(offset).let { if (it == BreakIterator.DONE) 0 else it }

    private fun breaks(text: String) = BreakIterator.getCharacterInstance().apply { setText(text) }
}
