// Kotlin's createFailure (results.Failures) under the name some plugins call.
package core

typealias Failures = results.Failures
