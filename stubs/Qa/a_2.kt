// Stand-in for webview_flutter_android's pigeon error (obfuscated Qa.a_2): the app's WebBridgeException under its SDK name.
package Qa

typealias a_2 = app.webbridge.WebBridgeException
