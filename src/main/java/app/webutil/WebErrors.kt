package app.webutil

/** The pigeon error list (core.PigeonErrors) under the name the webview plugin calls. */
typealias WebErrors = core.PigeonErrors
