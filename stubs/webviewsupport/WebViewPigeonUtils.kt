// Stand-in for webview_flutter_android's pigeon helpers (Flutter plugin host code): the error list.
package webviewsupport

import core.PigeonErrors

object WebViewPigeonUtils {
    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}
