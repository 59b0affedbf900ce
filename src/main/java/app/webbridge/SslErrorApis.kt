package app.webbridge

import android.webkit.WebChromeClient.FileChooserParams

/** The proxy APIs of the web view's permission requests and SSL errors: each holds the registrar. */
class PermissionRequestProxy(@JvmField val registrar: WebViewHost)

class SslErrorProxy(@JvmField val registrar: WebViewHost)

/** An SSL error's kind as the Dart side names it. */
enum class SslErrorKind { DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN }

/** A file chooser's mode as the Dart side names it (tag 129). */
enum class FileChooserMode {
    /**
     * An entry's ordinal is its body under tag 129, so reordering the entries changes what is
     * sent.
     */
    OPEN, OPEN_MULTIPLE, SAVE, UNKNOWN;

    companion object {
        /** The mode of a FileChooserParams.getMode() value. */
        fun of(mode: Int) = when (mode) {
            // A mode this doesn't recognise becomes UNKNOWN instead of failing.
            FileChooserParams.MODE_OPEN -> OPEN
            FileChooserParams.MODE_OPEN_MULTIPLE -> OPEN_MULTIPLE
            FileChooserParams.MODE_SAVE -> SAVE
            else -> UNKNOWN
        }
    }
}
