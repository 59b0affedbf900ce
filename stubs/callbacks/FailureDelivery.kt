// Stand-in for Kotlin's Result boxing at a callback (renamed): a failure handed to the callback as its outcome.
package callbacks

import core.Outcome

object FailureDelivery {
    @JvmStatic
    fun deliver(failure: Outcome.Failure, callback: (Any?) -> Any?) {
        callback(Outcome(failure))
    }
}
