/*
 * Holds a scroll position along one axis together with the scrollable range, and nudges the
 * position so that newly reported bounds come into view. Saver stores only the offset and whether
 * the axis is vertical, so the range, bounds and anchor start fresh after a restore.
 */
package app.compose

import adapters.SaverAdapter
import geometry.Bounds
import gesture.Axis
import runtime.StatePolicies
import saving.Savers
import state.States
import text.TextRanges
import values.Values

/**
 * State holder for a scroll offset along an orientation.
 */
class ScrollAnchorState(
    orientation: Axis,
    initialOffset: Float,
) {
    /**
     * Current scroll offset.
     */
    val offset = Values.mutableFloat(initialOffset)
    /**
     * The scrollable range, content size minus placeable size; a range of zero turns scrolling off
     * in ScrollableModifierFactory.
     */
    val sizeState = Values.mutableFloat(0f)
    /**
     * Bounds last used to adjust the offset.
     */
    var bounds = Bounds.DEFAULT
    var anchor = TextRanges.NONE
    val orientationState = States.mutableOf(orientation, StatePolicies.STANDARD)

    constructor(orientation: Axis) : this(orientation, 0f)

    constructor() : this(Axis.Vertical)

    /**
     * Stores the scrollable range and, when the bounds moved, shifts the offset to keep them visible.
     */
    fun updateBounds(orientation: Axis, newBounds: Bounds, placeableSize: Int, contentSize: Int) {
        sizeState.setFloat((contentSize - placeableSize).toFloat())
        val previous = bounds
        // Only a change in left or top counts; bounds that differ only in right or bottom leave
        // the offset alone.
        if (newBounds.left != previous.left || newBounds.top != previous.top) {
            val vertical = orientation === Axis.Vertical
            val top = if (vertical) newBounds.top else newBounds.left
            val bottom = if (vertical) newBounds.bottom else newBounds.right
            val viewportTop = offset.getFloat()
            val viewportBottom = viewportTop + placeableSize
            val boundsHeight = bottom - top
            // With a 100 px viewport at offset 50 (50 to 150), bounds from 160 to 180 give delta
            // 30, and bounds from 20 to 40 fit the viewport, so delta is -30.
            val delta = if (bottom > viewportBottom || top < viewportTop && boundsHeight > placeableSize) {
                bottom - viewportBottom
            } else if (top < viewportTop && boundsHeight <= placeableSize) {
                top - viewportTop
            } else {
                0f
            }
            this.offset.setFloat(this.offset.getFloat() + delta)
            bounds = newBounds
        }
        // The offset always ends between 0 and contentSize - placeableSize; coerceIn throws if
        // contentSize is below placeableSize.
        offset.setFloat(offset.getFloat().coerceIn(0f, (contentSize - placeableSize).toFloat()))
    }

    companion object {
        @JvmField
        val Saver: SaverAdapter

        init {
            val save = SaveFunction(ScrollStateSaver)
            val restore = ScrollStateRestorer
            Savers.DEFAULT
            Saver = SaverAdapter(4, save, restore)
        }
    }
}
