// The pigeon error (app.webbridge.WebBridgeException: code, message, details) under the name some plugins use.
package webbridge

typealias WebViewError = app.webbridge.WebBridgeException
