// Stand-in for Compose UI's accessibility delegate of the compose view.
package androidx.compose.ui.platform

import android.view.accessibility.AccessibilityEvent

class AndroidComposeViewAccessibilityDelegateCompat(@JvmField val view: AndroidComposeView) {
    /** Set while a semantics check is pending. */
    @JvmField
    var checkingForSemanticsChanges = false

    private var lastDescription: CharSequence? = null

    /** Reports a changed content description of the view to accessibility services. */
    fun checkForSemanticsChanges() {
        // Compares only the content description, unlike Compose, whose delegate diffs the whole
        // semantics tree and reports each changed node.
        val description = view.contentDescription
        if (description != lastDescription) {
            lastDescription = description
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }
    }
}
