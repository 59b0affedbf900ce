// Pigeon's error list helper (core.PigeonErrors) under the name the webview plugin calls.
package util

typealias Converters = core.PigeonErrors
