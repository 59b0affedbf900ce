// Stand-in for pigeon's connection-error helper in the Result form Kotlin callbacks take (Flutter plugin host code).
package unnamed

import app.webbridge.WebBridgeException

object ChannelFailures {
    @JvmStatic
    fun <T> create(code: String, message: String, details: String): Result<T> =
        Result.failure(WebBridgeException(code, message, details))
}
