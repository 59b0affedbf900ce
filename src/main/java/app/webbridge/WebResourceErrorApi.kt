package app.webbridge

/** The webview plugin's proxy API for WebResourceError, whose pigeon_newInstance reply FlutterPluginBridge handles. */
open class WebResourceErrorApi
