// Stand-in for Compose ui's Alignment (renamed align.*): bias alignments.
package align

interface Alignment {
    /** Aligns along one vertical axis by bias: -1 top, 0 center, 1 bottom. */
    data class Vertical(@JvmField val bias: Float) {
        fun align(size: Int, space: Int): Int = Math.round((space - size) / 2f * (1 + bias))
    }

    /** Aligns on both axes by bias, x from the start edge. */
    data class Bias(@JvmField val horizontal: Float, @JvmField val vertical: Float) : Alignment {
        fun x(size: Int, space: Int): Int = Math.round((space - size) / 2f * (1 + horizontal))
        fun y(size: Int, space: Int): Int = Math.round((space - size) / 2f * (1 + vertical))
    }
}
