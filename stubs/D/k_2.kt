// Stand-in for Compose foundation's text break helpers (obfuscated D.k_2): the next and the previous character break.
package D

import java.text.BreakIterator

object k_2 {
    fun t(offset: Int, text: String) = breaks(text).following(offset).let { if (it == BreakIterator.DONE) text.length else it }

    fun u(offset: Int, text: String) = breaks(text).preceding(offset).let { if (it == BreakIterator.DONE) 0 else it }

    private fun breaks(text: String) = BreakIterator.getCharacterInstance().apply { setText(text) }
}
