// Stand-in for webview_flutter_android's proxy APIs (Flutter plugin host code): an API whose default constructor makes
// the host instance that Dart then refers to by identifier, and the web chrome client's.
package webbridge

import app.webbridge.WebChromeClientApi
import app.webbridge.WebViewHost

interface InstanceProxyApi {
    val registrar: WebViewHost

    fun createInstance(): Any
}

class WebChromeClientProxyApi(override val registrar: WebViewHost) : InstanceProxyApi {
    override fun createInstance(): Any = WebChromeClientImpl()

    /** The client with all its flags. */
    class WebChromeClientImpl : WebChromeClientApi.WebChromeClientImpl() {
        /** What onShowFileChooser answers at once: true when Dart shows the chooser. */
        var enabled = false
    }
}
