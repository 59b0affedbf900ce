package app.webbridge

import android.webkit.WebResourceError
import app.plugin.FlutterPluginBridge

/** The webview plugin's proxy API for WebResourceError, whose pigeon_newInstance reply FlutterPluginBridge handles. */
open class WebResourceErrorApi(@JvmField val registrar: WebViewHost) {
    /** Tells Dart of a host-made [error] under [identifier]: its code and description. */
    fun pigeonNewInstance(error: WebResourceError, identifier: Long) = registrar.send("WebResourceError.pigeon_newInstance",
        listOf(identifier, error.errorCode, error.description.toString()), FlutterPluginBridge(this))
}
