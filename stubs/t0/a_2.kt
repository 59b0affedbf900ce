// Stand-in for Compose graphics' canvas draw scope (obfuscated t0.a_2): its draw context, holding the canvas and the size drawn into.
package t0

import android.graphics.Canvas

class a_2 {
    class b(private val canvas: Canvas, @JvmField var size: Long) {
        fun a() = Layer(canvas)

        fun j(size: Long) {
            this.size = size
        }
    }

    /** The canvas as the draw scope sees it: g() restores the state saved last. */
    class Layer(private val canvas: Canvas) {
        fun g() = canvas.restore()
    }
}
