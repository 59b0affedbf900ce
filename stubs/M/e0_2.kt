// Stand-in for the pigeon channel-error helper (obfuscated M.e0_2): builds the error of a failed channel.
package M

import app.webbridge.WebBridgeException

object e0_2 {
    @JvmStatic
    fun j(code: String, message: String, details: String) = WebBridgeException(code, message, details)
}
