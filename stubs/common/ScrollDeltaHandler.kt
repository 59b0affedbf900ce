// Stand-in for Compose foundation's text-field scroll delta lambda (in textFieldScrollable).
package common

import app.compose.ScrollAnchorState

/** Moves the offset by [delta] kept within 0..range; returns the part consumed. */
class ScrollDeltaHandler(private val state: ScrollAnchorState) : (Float) -> Float {
    override fun invoke(delta: Float): Float {
        val offset = state.offset.getFloat()
        val consumed = (offset + delta).coerceIn(0f, state.sizeState.getFloat()) - offset
        state.offset.setFloat(offset + consumed)
        return consumed
    }
}
