// Stand-in for Kotlin's Result as compiled code sees it (renamed): a box holding a value, or a Failure holding an exception.
package outcome

class Outcome(@JvmField val value: Any?) {
    class Failure(@JvmField val exception: Throwable)
}

object Outcomes {
    @JvmStatic
    fun failure(exception: Throwable) = Outcome.Failure(exception)
}

/** Kotlin's Unit, the value of a call that returns nothing. */
object NoValue {
    @JvmField val instance = Unit
}
