// Stand-in for appcompat's tooltip handler (obfuscated f0_2): shows the anchor view's tooltip text.
package androidx.appcompat.widget

import android.view.View
import android.widget.Toast

class f0_2(@JvmField val anchor: View, @JvmField val text: CharSequence) {
    fun c(fromTouch: Boolean) {
        Toast.makeText(anchor.context, text, Toast.LENGTH_SHORT).show()
    }
}
