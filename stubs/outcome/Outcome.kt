// Kotlin's Result helpers under another renamed package: the failure value of core.Outcome (results.Failures), and Unit.
package outcome

typealias Outcomes = results.Failures

/** Kotlin's Unit, the value of a call that returns nothing. */
object NoValue {
    @JvmField val instance = Unit
}
