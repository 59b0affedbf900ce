// Stand-in for Compose UI's accessibility delegate of the compose view (obfuscated androidx.compose.ui.platform.d_2).
package androidx.compose.ui.platform

import android.view.accessibility.AccessibilityEvent

class d_2(@JvmField val a_5: AndroidComposeView) {
    /** Set while a semantics check is pending. */
    @JvmField
    var G_3 = false

    private var lastDescription: CharSequence? = null

    /** Reports a changed content description of the view to accessibility services. */
    fun e() {
        val description = a_5.contentDescription
        if (description != lastDescription) {
            lastDescription = description
            a_5.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }
    }
}
