// The pigeon connection-error helper (app.compose.PigeonMessageHandler.sendError) under the name some plugins call it by.
package M

object e0_2 {
    @JvmStatic
    fun j(code: String, message: String, details: String) = app.compose.PigeonMessageHandler.sendError(code, message, details)
}
