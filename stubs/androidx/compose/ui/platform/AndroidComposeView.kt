// Stand-in for Compose UI's compose view: the view that holds the composition.
package androidx.compose.ui.platform

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class AndroidComposeView(context: Context) : FrameLayout(context) {
    /** Measures and lays out the view at its current bounds. */
    fun measureAndLayout(sendPointerUpdate: Boolean) {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
    }
}
