// The pigeon connection-error helper (app.compose.PigeonMessageHandler.sendError) under the name some plugins call it by.
package pigeonutil

object PigeonErrors {
    @JvmStatic
    fun failure(code: String, message: String, details: String) = app.compose.PigeonMessageHandler.sendError(code, message, details)
}
