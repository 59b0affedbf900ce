// The pigeon connection-error helper (app.compose.PigeonMessageHandler.sendError) under the name some plugins call it by.
package unnamed

object ChannelErrors {
    @JvmStatic
    fun create(code: String, message: String, details: String) = app.compose.PigeonMessageHandler.sendError(code, message, details)
}
