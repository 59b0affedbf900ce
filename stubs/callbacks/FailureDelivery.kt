// Stand-in for Kotlin's Result boxing at a callback (renamed): a failure handed to the callback as its outcome.
package callbacks

import core.Outcome

object FailureDelivery {
    @JvmStatic
    fun deliver(failure: Outcome.Failure, callback: (Any?) -> Any?) {
        callback(Outcome(failure))
    }

    /** The same, for a callback typed as the Java view of Kotlin's function type. */
    @JvmStatic
    @JvmName("deliverToFunction")
    fun deliver(failure: Outcome.Failure, callback: kotlin.jvm.functions.Function1<Any?, Any?>) = deliver(failure) { callback.invoke(it) }
}
