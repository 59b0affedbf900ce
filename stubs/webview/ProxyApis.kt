// Stand-in for webview_flutter_android's proxy API host side (Flutter plugin host code): a download listener's API, the
// SSL error type, and the result its Dart callbacks hand back.
package webview

/** The API of the instances Dart creates with pigeon_defaultConstructor. */
class ObjectHostApi(@JvmField val registrar: ApiRegistrar) {
    /** The host instance made for Dart, which calls back through [api]: a download listener. */
    class InstanceCreator(@JvmField val api: ObjectHostApi) : android.webkit.DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, length: Long) =
            api.registrar.send("DownloadListener.onDownloadStart", listOf(this, url, userAgent, contentDisposition, mimetype, length),
                webview.channels.ChannelHandler(4))
    }
}

/** An SslError's primary error, sent to Dart as tag 132 and its index: the app's SslErrorKind. */
typealias SslErrorType = app.webbridge.SslErrorKind

/** A Dart callback's outcome, as the host's callback gets it. */
class ResultWrapper<T>(@JvmField val result: Result<T>)
