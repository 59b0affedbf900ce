// Stand-in name for Kotlin's Result helpers: the same type as core.Outcome.
package results

typealias Results = core.Outcome
