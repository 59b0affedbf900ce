// Stand-in name for Kotlin's Result helpers: the same type as core.Outcome.
package outcome

typealias ResultFactory = core.Outcome
