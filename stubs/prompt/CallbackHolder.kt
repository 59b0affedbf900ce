// Stand-in for webview_flutter_android's pending Dart call (Flutter plugin host code): the callback its reply goes to.
package prompt

class CallbackHolder(@JvmField val callback: Function<*>)
