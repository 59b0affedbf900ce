/*
 * Runs one of seven deferred jobs, chosen by kind, against the target stored at construction. The
 * jobs show the soft keyboard, run a traced measure-and-layout with a semantics check, install a
 * click listener on a view's parent, sync a dropdown end icon with its popup, close a resource and
 * log any failure, call into an activity, or reprocess a media manifest. The target is cast only
 * when run executes, so a mismatched pair fails then.
 */
package app.ui

import compat.AppContext

/**
 * Runnable whose work is chosen by [kind]; [target] is the object that work acts on.
 */
class DeferredAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> { // ShowKeyboard
                val view = target as android.view.View
                // SHOW_IMPLICIT marks this as an implicit request, which the system may decline.
                AppContext.getSystemService(view.context, android.view.inputmethod.InputMethodManager::class.java)
                    .showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> { // measure and layout, then check for semantics changes
                val delegate = target as androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
                // Each trace section is closed in finally, so an exception during layout or the
                // check still leaves the trace balanced.
                android.os.Trace.beginSection("measureAndLayout")
                try {
                    delegate.view.measureAndLayout(true)
                } finally {
                    android.os.Trace.endSection()
                }
                android.os.Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.checkForSemanticsChanges()
                } finally {
                    android.os.Trace.endSection()
                }
                // The flag is cleared only after both steps finish; if either one throws, the flag
                // stays set.
                delegate.checkingForSemanticsChanges = false
            }
            2 -> { // ClickInstaller
                val installer = target as app.stripe.dispatch.ClickInstaller
                (installer.view.parent as android.view.View)
                    .setOnClickListener(app.stripe.dispatch.ClickDispatcher(installer, 0))
            }
            3 -> { // DropdownMenu
                val endIconDelegate = target as com.google.android.material.textfield.DropdownMenuEndIconDelegate
                val isPopupShowing = endIconDelegate.autoCompleteTextView.isPopupShowing
                // The icon's checked state and the dirty flag both mirror whether the popup is
                // showing right now.
                endIconDelegate.setEndIconChecked(isPopupShowing)
                endIconDelegate.dropdownPopupDirty = isPopupShowing
            }
            4 -> { // CloseableClosingFuture close
                val closeable = target as AutoCloseable
                val logger = com.google.common.util.concurrent.ClosingFuture.logger
                try {
                    closeable.close()
                } catch (e: Exception) {
                    com.google.common.base.Preconditions.checkNotNull(e)
                    if (e is InterruptedException) {
                        // Restores the interrupt status that catching InterruptedException would
                        // otherwise lose; the failure is then logged as a warning instead of
                        // rethrown.
                        Thread.currentThread().interrupt()
                    }
                    logger.get()
                        .log(
                            java.util.logging.Level.WARNING,
                            "thrown by close()",
                            e
                        )
                }
            }
            5 -> { // MagicX
                val activity = target as com.razorpay.MagicXActivity
                com.razorpay.MagicXActivity.a(activity)
            }
            else -> { // DashRun
                val mediaSource = target as androidx.media3.exoplayer.dash.DashMediaSource
                mediaSource.processManifest(false)
            }
        }
    }
}
