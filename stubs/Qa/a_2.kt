// The webview pigeon error (app.webbridge.WebBridgeException) under its obfuscated name.
package Qa

typealias a_2 = app.webbridge.WebBridgeException
