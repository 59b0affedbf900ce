// Stand-in for Compose ui's DrawScope, DrawContext, DrawTransform and Canvas: a canvas that keeps the current
// transform (a b c d tx ty: x' = a x + c y + tx, y' = b x + d y + ty) and records what is drawn under it.
package drawing

import graphics.ImageRef
import graphics.TintFilter

class DrawOp(@JvmField val image: ImageRef, @JvmField val filter: TintFilter, @JvmField val matrix: FloatArray)

class DrawCanvas {
    @JvmField val ops = ArrayList<DrawOp>()
    @JvmField var matrix = floatArrayOf(1f, 0f, 0f, 1f, 0f, 0f)
    private val saved = ArrayList<FloatArray>()

    fun save() {
        saved.add(matrix.copyOf())
    }

    fun restore() {
        matrix = saved.removeAt(saved.size - 1)
    }
}

class DrawTransform(private val canvas: DrawCanvas) {
    fun translate(dx: Float, dy: Float) {
        val m = canvas.matrix
        m[4] += m[0] * dx + m[2] * dy
        m[5] += m[1] * dx + m[3] * dy
    }

    /** Turns clockwise by [degrees] about [pivot] (two float bits, x high, y low). */
    fun rotate(pivot: Long, degrees: Float) {
        val px = Float.fromBits((pivot ushr 32).toInt())
        val py = Float.fromBits(pivot.toInt())
        translate(px, py)
        val r = Math.toRadians(degrees.toDouble())
        val cos = Math.cos(r).toFloat()
        val sin = Math.sin(r).toFloat()
        val m = canvas.matrix
        val (a, b, c, d) = m
        m[0] = a * cos + c * sin
        m[1] = b * cos + d * sin
        m[2] = c * cos - a * sin
        m[3] = d * cos - b * sin
        translate(-px, -py)
    }
}

/** The size (two float bits) and the canvas being drawn on. */
class DrawContext(@JvmField var size: Long, private val canvas: DrawCanvas) {
    @JvmField val transform = DrawTransform(canvas)
    fun size() = size
    fun canvas() = canvas
}

/** Drawing a layout of [size]; [content] draws what the layout holds. */
class DrawingScope(size: Long, canvas: DrawCanvas, private val content: () -> Unit) {
    private val context = DrawContext(size, canvas)
    fun drawContent() = content()
    fun drawContext() = context
}

object DrawHelpers {
    @JvmStatic
    fun drawImage(scope: DrawingScope, image: ImageRef, filter: TintFilter) {
        val canvas = scope.drawContext().canvas()
        canvas.ops.add(DrawOp(image, filter, canvas.matrix.copyOf()))
    }
}
