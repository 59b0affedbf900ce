// The pigeon connection-error helper (app.compose.PigeonMessageHandler.sendError) under the name some plugins call it by.
package bridge

object ErrorFactory {
    @JvmStatic
    fun create(code: String, message: String, details: String) = app.compose.PigeonMessageHandler.sendError(code, message, details)
}
