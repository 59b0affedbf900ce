package app.pigeon

/** The pigeon connection-error helper (app.compose.PigeonMessageHandler.sendError) under the name some plugins call. */
object ChannelErrors {
    @JvmStatic
    fun create(code: String, message: String, details: String) = app.compose.PigeonMessageHandler.sendError(code, message, details)
}
