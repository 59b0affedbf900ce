// Stand-in for Kotlin's createFailure (renamed): wraps an exception as a failed result value.
package results

import core.Outcome

object Failures {
    @JvmStatic
    fun of(exception: Throwable): Any = Outcome.Failure(exception)

    /** [of], under the name some plugins call. */
    @JvmStatic
    fun create(exception: Throwable): Any = of(exception)
}
