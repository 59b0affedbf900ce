// Stand-in for Compose graphics' CanvasDrawScope: its draw context, holding the canvas and the size drawn into.
package drawing

import android.graphics.Canvas

class CanvasDrawScope {
    class DrawContext(private val canvas: Canvas, @JvmField var size: Long) {
        fun canvas() = AndroidCanvas(canvas)

        fun setSize(size: Long) {
            this.size = size
        }
    }

    /** The canvas as the draw scope sees it: restore() restores the state saved last. */
    class AndroidCanvas(private val canvas: Canvas) {
        fun restore() = canvas.restore()
    }
}
