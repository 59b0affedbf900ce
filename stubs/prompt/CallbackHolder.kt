// Stand-in name for webview_flutter_android's pending Dart call (plugin host code): app.util.CallbackHolder.
package prompt

typealias CallbackHolder = app.util.CallbackHolder
