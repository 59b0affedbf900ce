/*
 * Draw block that first draws the layout's own content, then draws image with tintFilter on top of
 * it, after shifting the canvas by offsetX and rotating it 45 degrees.
 */
package app.compose

import drawing.DrawHelpers
import drawing.DrawingScope
import graphics.ImageRef
import graphics.TintFilter
import helpers.MultiCallback
import kotlin.jvm.internal.Lambda

class RotatedDrawLambda(
    val offsetX: Float,
    val image: ImageRef,
    val tintFilter: TintFilter,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val cacheDrawScope = scope as DrawingScope
        cacheDrawScope.drawContent()
        val drawContext = cacheDrawScope.drawContext()
        val size = drawContext.size()
        val canvas = drawContext.canvas()
        // The finally block restores the draw state and the size saved here, even when drawImage
        // throws.
        canvas.save()
        try {
            val transform = drawContext.transform
            // The translate comes before the rotate, and swapping them would change where the
            // image lands.
            transform.translate(offsetX, 0f)
            transform.rotate(0L, 45.0f)
            DrawHelpers.drawImage(cacheDrawScope, image, tintFilter)
        } finally {
            MultiCallback.restoreDrawState(drawContext, size)
        }
        return Unit
    }
}
