// Stand-in for Kotlin's Result under a renamed package (boxed form): a value, or a Failure holding a throwable.
package core

/** The result type under all its names: `core.Results`, `results.Results`, `outcome.ResultFactory`, `PigeonResult`. */
open class Outcome(@JvmField val value: Any?) {
    @JvmField
    val isError = value is Failure

    @JvmField
    val error: Throwable? = failureOf(value)

    class Failure(@JvmField val exception: Throwable)

    companion object {
        /** The failure value for a throwable (Result.failure's payload). */
        @JvmStatic
        fun failure(exception: Throwable) = Failure(exception)

        /** The throwable a value holds when it is a failure, else null. */
        @JvmStatic
        fun failureOf(value: Any?) = (value as? Failure)?.exception
    }
}
