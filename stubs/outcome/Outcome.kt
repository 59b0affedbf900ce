// Kotlin's Result helpers under another renamed package: the failure value of core.Outcome, and Unit.
package outcome

object Outcomes {
    @JvmStatic
    fun failure(exception: Throwable) = core.Outcome.failure(exception)

    @JvmStatic
    fun create(exception: Throwable) = failure(exception)
}

/** Kotlin's Unit, the value of a call that returns nothing. */
object NoValue {
    @JvmField val instance = Unit
}
