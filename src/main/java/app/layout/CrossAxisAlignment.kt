package app.layout

import geometry.LayoutDirection
import align.Alignment

/** Where a child sits on the cross axis, given the free space there. */
abstract class CrossAxisAlignment {
    abstract fun align(size: Int, layoutDirection: LayoutDirection): Int

    data class Vertical(@JvmField val vertical: Alignment.Vertical) : CrossAxisAlignment() {
        /**
         * layoutDirection is ignored. The offset is taken within 0..size of free space.
         */
        override fun align(size: Int, layoutDirection: LayoutDirection) = vertical.align(0, size)
    }
}
