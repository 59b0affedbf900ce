// Stand-in for pigeon's connection error (Flutter plugin host code): a failed outcome when a channel has no listener.
package channelsupport

import outcome.Outcomes
import webview.WebViewError

object ChannelErrors {
    @JvmStatic
    fun connectionError(code: String, message: String, details: String) = Outcomes.failure(WebViewError(code, message, details))
}
