// Stand-in for in_app_purchase_android's host side (Flutter plugin host code): its billing client, messages and errors.
package billing

import android.app.Activity
import android.content.Context
import app.editing.PlayClientImpl
import app.webbridge.WebBridgeException
import core.PigeonCodec
import core.PigeonErrors
import core.PigeonMessage
import core.PigeonReply

typealias ConsumeReply = PigeonReply

class BillingApiHost(@JvmField val context: Context) {
    /** The connected billing client; null until a connection is started. */
    @JvmField var client: PlayClientImpl? = null

    /** [client], under the name some of the plugin's API code reads it by. */
    val session get() = client

    /** The client that shows the billing dialogs: [client]. */
    val dialog get() = client

    /** The activity the plugin is attached to, which dialogs are shown over; null while detached. */
    @JvmField var activity: Activity? = null

    companion object {
        @JvmStatic
        fun clientUnavailableError() = WebBridgeException("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null)

        @JvmStatic
        fun notReadyError() = clientUnavailableError()

        @JvmStatic
        fun dialogUnavailableError() = clientUnavailableError()
    }
}

object BillingMessages {
    data class PlatformBillingResult(val responseCode: Long, val debugMessage: String) : PigeonMessage(129) {
        override fun toList() = listOf(responseCode, debugMessage)
    }

    @JvmStatic
    fun BillingError(code: String, message: String?, details: String?) = WebBridgeException(code, message, details)

    @JvmStatic
    fun ErrorDetails(code: String, message: String?, details: String?) = BillingError(code, message, details)

    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)

    @JvmStatic
    fun ChannelError(code: String, message: String?, details: String?) = BillingError(code, message, details)

    @JvmField val codec = PigeonCodec()
}
