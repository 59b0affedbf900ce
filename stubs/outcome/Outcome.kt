// Kotlin's Result helpers under another renamed package: the failure value of core.Outcome (results.Failures).
package outcome

typealias Outcomes = results.Failures
