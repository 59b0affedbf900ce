// The pigeon error (app.webbridge.WebBridgeException: code, message, details) under the name some plugins use.
package pigeon

typealias FlutterError = app.webbridge.WebBridgeException
