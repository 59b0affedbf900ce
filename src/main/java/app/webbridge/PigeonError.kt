package app.webbridge

/** The pigeon error (code, message, details) under the name some plugins use. */
typealias PigeonError = WebBridgeException
