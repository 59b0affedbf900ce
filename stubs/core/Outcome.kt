// Stand-in for Kotlin's Result (renamed): a value, or a Failure that holds the exception.
package core

class Outcome(@JvmField val value: Any?) {
    class Failure(@JvmField val exception: Throwable)

    companion object {
        /** The exception a result value holds, or null when it is a success. */
        @JvmStatic
        fun failureOf(value: Any?): Throwable? = (value as? Failure)?.exception
    }
}
