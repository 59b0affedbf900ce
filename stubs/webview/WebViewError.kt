// Stand-in for webview_flutter_android's FlutterError, under the name the app's own class carries.
package webview

typealias WebViewError = app.webbridge.WebBridgeException
