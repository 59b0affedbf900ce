// Stand-in for Compose foundation's selection: the handle's position source and its image, a selectable's layout,
// its anchors, and the adjusted selection.
package selection

import drawcache.CachedDrawScope
import graphics.ImageRef

/** Gives the handle's position, packed as two float bits (x high, y low). */
fun interface OffsetSource {
    fun provide(): Long
}

object HandleImages {
    private var cached: ImageRef? = null

    /**
     * The handle's shape as an alpha mask 2r wide and high: a circle of [radius] with its top-left quarter squared
     * off, so that turned by 45 degrees its corner points up at the cursor. Kept for the next handle of that size.
     */
    @JvmStatic
    fun create(scope: CachedDrawScope, radius: Float): ImageRef {
        val side = Math.ceil(radius * 2.0).toInt()
        cached?.let { if (it.width == side) return it }
        val alpha = IntArray(side * side) { i ->
            val x = i % side + 0.5f
            val y = i / side + 0.5f
            if (x <= radius && y <= radius || (x - radius) * (x - radius) + (y - radius) * (y - radius) <= radius * radius) 255 else 0
        }
        return ImageRef(side, side, alpha).also { cached = it }
    }
}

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
