package app.bridge

import app.compose.PigeonMessageHandler

/** String helpers that merged lambdas call: the outlined ones of PigeonMessageHandler. */
object Strings {
    @JvmStatic
    fun concat(first: String, second: String): String = PigeonMessageHandler.concat(first, second)
}
