// Stand-in for Kotlin's createFailure (renamed): wraps an exception as a failed result value. The one failure helper:
// outcome.Outcomes, result.ResultFailures, core.Failures and app.runtime.Outcomes alias it.
package results

import core.Outcome

object Failures {
    @JvmStatic
    fun of(exception: Throwable): Outcome.Failure = Outcome.failure(exception)

    /** [of], under the names some plugins call. */
    @JvmStatic
    fun create(exception: Throwable) = of(exception)

    @JvmStatic
    fun failure(exception: Throwable) = of(exception)
}
