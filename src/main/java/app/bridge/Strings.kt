package app.bridge

/** String helpers that merged lambdas call. */
object Strings {
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
