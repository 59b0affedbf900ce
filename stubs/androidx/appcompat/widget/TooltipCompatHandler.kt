// Stand-in for appcompat's TooltipCompatHandler: shows the anchor view's tooltip text.
package androidx.appcompat.widget

import android.view.View
import android.widget.Toast

class TooltipCompatHandler(@JvmField val anchor: View, @JvmField val text: CharSequence) {
    fun show(fromTouch: Boolean) {
        Toast.makeText(anchor.context, text, Toast.LENGTH_SHORT).show()
    }
}
