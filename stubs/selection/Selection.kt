// Stand-in for Compose foundation's text selection: a selectable's layout, its anchors, and the adjusted selection.
package selection

enum class CrossStatus { CROSSED, NOT_CROSSED, COLLAPSED }

data class Anchor(val offset: Int, val selectableId: Long)

data class SelectionResult(val start: Anchor, val end: Anchor, val handlesCrossed: Boolean)

class SelectionLayout(@JvmField val info: Info) {
    /** One selectable's raw start and end offsets. */
    class Info(val selectableId: Long, val start: Int, val end: Int) {
        fun anchorFor(offset: Int) = Anchor(offset, selectableId)
    }

    fun crossStatus() = when {
        info.start > info.end -> CrossStatus.CROSSED
        info.start == info.end -> CrossStatus.COLLAPSED
        else -> CrossStatus.NOT_CROSSED
    }
}

fun interface Adjuster {
    fun adjust(layout: SelectionLayout): SelectionResult
}
