package app.channel

import core.Outcome

object ResultDelivery {
    /** Hands [callback] the failed result. */
    @JvmStatic
    fun deliver(failure: Outcome.Failure, callback: (Any?) -> Any?) = callback(Outcome(failure))
}
