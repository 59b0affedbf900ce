package app.pigeon

/**
 * The pigeon connection-error helper (app.compose.PigeonMessageHandler.sendError) under the names plugins call it by;
 * the other helper objects (channelsupport, errors, unnamed, pigeonutil, bridge.ErrorFactory) alias this one.
 */
object ChannelErrors {
    @JvmStatic
    fun create(code: String, message: String, details: String) = app.compose.PigeonMessageHandler.sendError(code, message, details)

    /**
     * connectionError, connectionFailure and failure all forward to create unchanged, so each
     * gives the same error.
     */
    @JvmStatic
    fun connectionError(code: String, message: String, details: String) = create(code, message, details)

    @JvmStatic
    fun connectionFailure(code: String, message: String, details: String) = create(code, message, details)

    @JvmStatic
    fun failure(code: String, message: String, details: String) = create(code, message, details)
}
