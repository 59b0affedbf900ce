// Stand-in for Compose ui's Alignment (renamed ui.*): a bias alignment and the default constants.
package ui

interface Alignment {
    /** Aligns along one vertical axis by bias: -1 top, 0 center, 1 bottom. */
    data class Vertical(@JvmField val bias: Float) {
        fun align(size: Int, space: Int): Int = Math.round((space - size) / 2f * (1 + bias))
    }
}

object Alignments {
    object Defaults {
        @JvmField
        val VERTICAL = Alignment.Vertical(-1f)
    }
}
