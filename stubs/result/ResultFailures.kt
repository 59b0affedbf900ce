// Stand-in for Kotlin's Result failure helper under another renamed package: outcome.Outcomes.
package result

typealias ResultFailures = outcome.Outcomes
