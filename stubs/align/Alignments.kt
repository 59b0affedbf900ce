// Stand-in for Compose ui's Alignment constants (renamed align.Alignments): the default vertical one and the presets.
package align

object Alignments {
    object Defaults {
        @JvmField
        val VERTICAL = Alignment.Vertical(-1f)
    }

    object Presets {
        /** TopStart. */
        @JvmField
        val origin = Alignment.Bias(-1f, -1f)
    }
}
