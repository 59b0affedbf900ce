// Pigeon's error list helper under a renamed package: core.PigeonErrors.
package errors

typealias ErrorLists = core.PigeonErrors
