package app.compose

import gesture.ScrollTarget

/** Scrolls through [target]; it can scroll on while the offset is inside the field's scroll range. */
class ScrollTargetWrapper(private val target: ScrollTarget, private val state: ScrollAnchorState) : ScrollTarget by target {
    /**
     * Forward scrolling stops once offset reaches the size: offset 100 with size 100 cannot go on.
     */
    override val canScrollForward: Boolean
        get() = state.offset.getFloat() < state.sizeState.getFloat()
    /**
     * At offset 0, backward scrolling is off.
     */
    override val canScrollBackward: Boolean
        get() = state.offset.getFloat() > 0f
}
