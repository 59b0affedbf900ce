package app.webbridge

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import app.bridge2.DeferredTask
import core.Outcome
import messaging.MessageChannel
import webbridge.InstanceProxyApi

/** The webview registrar, under the names the web view client's code uses. */
typealias ApiRegistrar = WebViewHost

typealias ProxyRegistrar = WebViewHost

/** The web view client API: its clients tell Dart of page events through the [registrar]. */
class WebViewClientHost(override val registrar: WebViewHost) : WebViewClientApi(registrar), InstanceProxyApi {
    override fun createInstance(): Any = ProxyClient(this)

    class ProxyClient(@JvmField val api: WebViewClientHost) : WebViewClientProxy.ReturnValueClient(), WebBridge.Owner {
        /** Tells Dart of the URL about to load (on the main thread); answers [returnValue]. */
        @Deprecated("The platform's form for a URL")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Handler(Looper.getMainLooper()).post(DeferredTask(this, view, url, 2))
            return returnValue
        }
    }
}

/** Hands Dart's answer to a Flutter API call to [callback] as an outcome; kind 0: WebViewClient.urlLoading. */
class ReplyAdapter(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Any?) : MessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        callback(Outcome(when {
            reply !is List<*> -> app.compose.PigeonMessageHandler.sendError("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.urlLoading'.", "")
            reply.size > 1 -> Outcome.failure(WebBridgeException(reply[0] as String, reply[1] as String?, reply[2] as String?))
            else -> Unit
        }))
    }
}

/** The callback of a Flutter API call; kind 3: the host has no use for the answer. */
class ResultCallback(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = null
}
