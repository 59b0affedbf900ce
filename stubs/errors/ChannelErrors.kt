// The pigeon connection-error helper (app.compose.PigeonMessageHandler.sendError) under the name some plugins call it by.
package errors

object ChannelErrors {
    @JvmStatic
    fun connectionFailure(code: String, message: String, details: String) = app.compose.PigeonMessageHandler.sendError(code, message, details)
}
