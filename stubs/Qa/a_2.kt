// The pigeon error (app.webbridge.WebBridgeException: code, message, details) under the name some plugins use.
package Qa

typealias a_2 = app.webbridge.WebBridgeException
