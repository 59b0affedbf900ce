// Stand-in for an R8-outlined Compose draw helper (helpers.MultiCallback): ends a transformed draw.
package helpers

import drawing.DrawContext

class MultiCallback {
    companion object {
        /** Restores the canvas saved before the transform and puts back the size drawn at. */
        @JvmStatic
        fun restoreDrawState(context: DrawContext, size: Long) {
            context.canvas().restore()
            context.size = size
        }
    }
}
