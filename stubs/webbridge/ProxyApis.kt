// Stand-in for webview_flutter_android's proxy APIs (Flutter plugin host code): an API whose default constructor makes
// the host instance that Dart then refers to by identifier, and the web chrome client's.
package webbridge

import app.webbridge.ChooserHost
import app.webbridge.WebChromeClientApi
import app.webbridge.WebViewHost

interface InstanceProxyApi {
    val registrar: WebViewHost

    fun createInstance(): Any
}

class WebChromeClientProxyApi(override val registrar: WebViewHost) : InstanceProxyApi {
    private val api = ChooserHost(registrar)

    override fun createInstance(): Any = WebChromeClientImpl(api)

    /** The client Dart creates, under the name the API's flag setter casts to. */
    class WebChromeClientImpl(api: ChooserHost) : WebChromeClientApi.WebChromeClientImpl(api)
}
