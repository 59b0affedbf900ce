// Pigeon's error list helper (core.PigeonErrors) under the name some plugins call.
package appcore

typealias ErrorWrapping = core.PigeonErrors
