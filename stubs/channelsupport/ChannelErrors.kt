// The pigeon connection-error helper (app.compose.PigeonMessageHandler.sendError) under the name some plugins call it by.
package channelsupport

object ChannelErrors {
    @JvmStatic
    fun connectionError(code: String, message: String, details: String) = app.compose.PigeonMessageHandler.sendError(code, message, details)
}
