package app.webbridge

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import app.bridge.DispatchHandler
import app.bridge.MultiplexHandler
import app.bridge2.DeferredTask
import app.bridge2.PigeonMessageHandler
import app.channel.dispatch.MessageDispatcher
import app.channel.dispatch.MethodDispatcher
import app.channel2.ChannelHandler
import core.Outcome
import messaging.MessageChannel
import webbridge.InstanceProxyApi

/** The webview registrar, under the names the web view client's code uses. */
typealias ApiRegistrar = WebViewHost

typealias ProxyRegistrar = WebViewHost

/** The web view client API: its clients tell Dart of page events through the [registrar]. */
class WebViewClientHost(override val registrar: WebViewHost) : WebViewClientApi(registrar), InstanceProxyApi {
    override fun createInstance(): Any = ProxyClient(this)

    /** A client Dart created: tells Dart of its page events (Dart's answers have no effect on the page). */
    class ProxyClient(@JvmField val api: WebViewClientHost) : WebViewClientProxy.ReturnValueClient(), WebBridge.Owner {
        /** Tells Dart of the URL about to load (on the main thread); answers [returnValue]. */
        @Deprecated("The platform's form for a URL")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The task is posted, so this returns before Dart is told, and [returnValue] alone
            // decides the load.
            Handler(Looper.getMainLooper()).post(DeferredTask(this, view, url, 2))
            return returnValue
        }

        // Dart's answer to each of these events is dropped by ResultCallback(3).
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) =
            tell("onPageStarted", ChannelHandler(ResultCallback(3), 1), view, url)

        override fun onPageCommitVisible(view: WebView, url: String) =
            tell("onPageCommitVisible", MethodDispatcher(ResultCallback(3), 13), view, url)

        override fun onLoadResource(view: WebView, url: String) = tell("onLoadResource", MessageDispatcher(ResultCallback(3), 0), view, url)

        override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) =
            tell("onReceivedClientCertRequest", PigeonMessageHandler(ResultCallback(3), 0), view, request)

        // Sent under onReceivedRequestError; the androidx overload below uses its own event name.
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) =
            tell("onReceivedRequestError", MultiplexHandler(11), view, request, error)

        // The answer is ignored, and the handler goes to Dart as an instance; nothing here
        // proceeds or cancels it.
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) =
            tell("onReceivedSslError", MessageChannel.Reply<Any?> {}, view, handler, error)

        // Both messages go to Dart as instances; nothing here sends either one.
        override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) =
            tell("onFormResubmission", MessageChannel.Reply<Any?> {}, view, dontResend, resend)

        /** androidx.webkit's form of [onReceivedError]. */
        fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) =
            tell("onReceivedRequestErrorCompat", DispatchHandler(7), view, request, error)

        /** Tells Dart of the client's [event] with this client and [args]; [reply] handles the answer. */
        private fun tell(event: String, reply: MessageChannel.Reply<*>, vararg args: Any?) =
            api.registrar.send("WebViewClient.$event", listOf(this, *args), reply)
    }
}

/** Hands Dart's answer to a Flutter API call to [callback] as an outcome; kind 0: WebViewClient.urlLoading. */
class ReplyAdapter(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Any?) : MessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        // A reply that isn't a list means no one answered, and it becomes a channel error. A
        // longer list is [code, message, details], so ["denied", "no", null] fails with code
        // "denied". A one-item list such as [null] succeeds with Unit.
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
    /**
     * Drops the answer and returns null.
     */
    override fun invoke(result: Any?): Any? = null
}
