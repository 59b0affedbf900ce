package app.webbridge

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.background.PigeonChannelHandler
import app.bridge.DispatchHandler
import app.bridge.MessageHandler
import app.bridge.MultiplexHandler
import app.bridge2.ChannelDispatcher
import app.bridge2.PigeonMessageHandler
import app.channel2.ChannelHandler
import app.util.CallbackHolder
import messaging.MessageChannel
import webbridge.InstanceProxyApi
import webview.ApiRegistrar
import webview.ResultWrapper

typealias SslCertificateApi = webview.SslCertificateApi

/** The proxy APIs of the web view's host calls: each holds the registrar. */
class MessageSender(@JvmField val registrar: ApiRegistrar)

class CustomViewApi(@JvmField val registrar: ApiRegistrar)

/** The web view API: the views Dart creates tell Dart of their scrolling. */
class WebViewNavigationApi(override val registrar: ApiRegistrar, private val context: Context) : InstanceProxyApi {
    /**
     * Each call makes a new view, bound to this API and the context given here.
     */
    override fun createInstance(): Any = ProxyView(this, context)

    class ProxyView(@JvmField val api: WebViewNavigationApi, context: Context) : WebView(context) {
        override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
            // The view itself goes in the message and is written as its identifier, announced
            // first if Dart doesn't hold it yet.
            super.onScrollChanged(left, top, oldLeft, oldTop)
            api.registrar.send("WebView.onScrollChanged", listOf(this, left, top, oldLeft, oldTop), app.compose.PigeonMessageHandler(4))
        }
    }
}

/** The JavaScript channel API. */
class HostRequestApi(@JvmField val host: DelegateParent)

/** A JavaScript channel: the page posts messages to Dart under [channelName]. */
class HostMessageCallback(@JvmField val channelName: String, @JvmField val api: HostRequestApi) {
    /** Tells Dart of a message the page posted (on the main thread). */
    @JavascriptInterface
    fun postMessage(message: String) {
        // WebView calls @JavascriptInterface methods on a background thread, and Flutter message
        // channels must be used from the main thread, so the send is posted there.
        Handler(Looper.getMainLooper()).post {
            (api.host as WebViewHost).send("JavaScriptChannel.postMessage", listOf(this, message), PigeonChannelHandler(5))
        }
    }
}

class WebChromeClientApi(@JvmField val registrar: ApiRegistrar) {
    /** A client that tells Dart of its events through [api]'s host, and hands Dart's answers on. */
    open class WebChromeClientImpl(@JvmField val api: ChooserHost? = null) : WebChromeClient() {
        /** What onConsoleMessage returns: true when Dart handles the console messages. */
        var returnValueForOnConsoleMessage = false

        /** What onShowFileChooser answers at once: true when Dart shows the chooser. */
        var returnValueForOnShowFileChooser = false

        /**
         * Answered synchronously from the flag; Dart isn't told of the console message here.
         */
        override fun onConsoleMessage(message: ConsoleMessage) = returnValueForOnConsoleMessage

        override fun onProgressChanged(view: WebView, progress: Int) =
            tell("onProgressChanged", app.compose.PigeonMessageHandler(3), view, progress)

        /** Dart's chosen paths reach [callback] as URIs if the chooser is shown ([returnValueForOnShowFileChooser]). */
        override fun onShowFileChooser(view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams): Boolean {
            // Needs [api]; a client made without one throws NullPointerException here and in tell.
            val chosen = UriResultCallback(ChooserHost.Session(api!!), returnValueForOnShowFileChooser, callback)
            tell("onShowFileChooser", ChannelDispatcher(CallbackHolder(chosen), 4), view, params)
            // Returned before Dart answers. Returning true commits this client to calling
            // [callback] later, as WebChromeClient requires; false leaves the chooser to WebView.
            return returnValueForOnShowFileChooser
        }

        /** The alert is confirmed once Dart answers. */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // Confirmed whatever Dart answers; an error reply is only logged.
            tell("onJsAlert", PigeonMessageHandler(CallbackHolder { answer: PigeonResult ->
                answer.error?.let(WebViewHost::reportError)
                result.confirm()
            }, 9), view, url, message)
            // True tells WebView this client handles the dialog, so [result] must be confirmed
            // later, as the reply above does.
            return true
        }

        /** Dart's text confirms the prompt; no text (or an error) cancels it. */
        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String?, result: JsPromptResult): Boolean {
            // A failure is logged and then cancels, just as null text does; only non-null text
            // confirms.
            tell("onJsPrompt", ChannelHandler(CallbackHolder { answer: ResultWrapper<String?> ->
                answer.result.onFailure(WebViewHost::reportError).getOrNull()?.let(result::confirm) ?: result.cancel()
            }, 14), view, url, message, defaultValue)
            // The prompt stays open until Dart's reply confirms or cancels it.
            return true
        }

        override fun onPermissionRequest(request: PermissionRequest) = tell("onPermissionRequest", DispatchHandler(5), request)

        override fun onShowCustomView(view: View, callback: CustomViewCallback) =
            tell("onShowCustomView", MessageHandler(7), view, callback)

        /**
         * The message carries only the client.
         */
        override fun onHideCustomView() = tell("onHideCustomView", webview.channels.ChannelHandler(7))

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) =
            tell("onGeolocationPermissionsShowPrompt", MultiplexHandler(10), origin, callback)

        override fun onGeolocationPermissionsHidePrompt() = tell("onGeolocationPermissionsHidePrompt", PigeonChannelHandler(6))

        /** Tells Dart of the client's [event] with this client and [args]; [reply] handles the answer. */
        private fun tell(event: String, reply: MessageChannel.Reply<*>, vararg args: Any?) =
            api!!.host.send("WebChromeClient.$event", listOf(this, *args), reply)
    }
}

open class WebViewClientApi(@JvmField val host: DelegateParent)

class WebViewClientProxy(host: DelegateParent) : WebViewClientApi(host) {
    /** The client from API 24 on. */
    class FlagClient : ReturnValueClient()

    /** A client whose shouldOverrideUrlLoading answers [returnValue]. */
    open class ReturnValueClient : WebViewClient() {
        /**
         * False by default, so WebView loads the URL itself unless Dart sets this.
         */
        var returnValue = false

        /**
         * Answered at once from [returnValue]; Dart isn't asked here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = returnValue
    }
}
