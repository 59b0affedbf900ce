// Stand-in for Compose ui's Alignment constants under their second name (align.Alignments).
package align

import ui.Alignment

object Alignments {
    object Presets {
        /** TopStart. */
        @JvmField
        val origin = Alignment.Bias(-1f, -1f)
    }
}
