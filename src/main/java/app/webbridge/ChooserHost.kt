package app.webbridge

import android.util.Log

/** The web chrome client API, whose file-chooser sessions report through its [host]. */
class ChooserHost(@JvmField val host: WebViewHost) {
    /** A file-chooser request waiting for the paths the Dart side chose. */
    class Session(@JvmField val registrar: ChooserHost)
}

/** The webview plugin's host. */
open class WebViewHost {
    companion object {
        @JvmStatic
        fun reportError(error: Throwable) {
            Log.e("WebViewHost", "${error.javaClass.simpleName}, Message: ${error.message}", error)
        }
    }
}
