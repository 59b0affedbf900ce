package app.webbridge

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import webview.ApiRegistrar

typealias SslCertificateApi = webview.SslCertificateApi

/** The proxy APIs of the web view's host calls: each holds the registrar. */
class MessageSender(@JvmField val registrar: ApiRegistrar)

class CustomViewApi(@JvmField val registrar: ApiRegistrar)

class WebViewNavigationApi(@JvmField val registrar: ApiRegistrar)

/** The JavaScript channel API. */
class HostRequestApi(@JvmField val host: DelegateParent)

/** A JavaScript channel: the page posts messages to Dart under [channelName]. */
class HostMessageCallback(@JvmField val channelName: String, @JvmField val api: HostRequestApi)

class WebChromeClientApi(@JvmField val registrar: ApiRegistrar) {
    open class WebChromeClientImpl : WebChromeClient() {
        /** What onConsoleMessage returns: true when Dart handles the console messages. */
        var flag = false

        override fun onConsoleMessage(message: ConsoleMessage) = flag
    }
}

open class WebViewClientApi(@JvmField val host: DelegateParent)

class WebViewClientProxy(host: DelegateParent) : WebViewClientApi(host) {
    /** The client from API 24 on. */
    class FlagClient : ReturnValueClient()

    /** A client whose shouldOverrideUrlLoading answers [returnValue]. */
    open class ReturnValueClient : WebViewClient() {
        var returnValue = false

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = returnValue
    }
}
