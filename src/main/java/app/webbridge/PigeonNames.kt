package app.webbridge

/** The pigeon error under the names some plugins use. */
typealias PigeonError = WebBridgeException

typealias ApiError = WebBridgeException

/** The result type (core.Outcome) under the name the webview plugin's callbacks read. */
class PigeonResult(value: Any?) : core.Outcome(value)

/** The webview plugin's pigeon APIs whose reply handlers read their names. */
object ChromeClientBridge {
    object Codes {
        @JvmField
        val marker = "WebChromeClient"
    }

    object Defaults {
        /**
         * Equals the name WebChromeClientImpl.tell builds for onHideCustomView: the marker, a dot
         * and the event.
         */
        @JvmField
        val hideCustomViewCode = "WebChromeClient.onHideCustomView"
    }
}

object WebViewBridge {
    object Codes {
        @JvmField
        val marker = "WebView"
    }
}
