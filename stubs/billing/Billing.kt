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
import java.nio.ByteBuffer

typealias ConsumeReply = PigeonReply

class BillingApiHost(@JvmField val context: Context) {
    /** The connected billing client; null until a connection is started. */
    @JvmField var client: PlayClientImpl? = null

    /** [client], under the name some of the plugin's API code reads it by. */
    val session get() = client

    /** [client], under the name the connection code reads and sets it by. */
    var billingClient: PlayClientImpl?
        get() = client
        set(value) { client = value }

    /** The client factory and the Dart side's callback API, which the connection code hands to the client's listeners. */
    @JvmField var clientFactory: Any? = null
    @JvmField var callbackApi: Any? = null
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
        fun clientNotReadyError() = clientUnavailableError()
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
    fun HostError(code: String, message: String?, details: String?) = BillingError(code, message, details)

    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)

    @JvmStatic
    fun ChannelError(code: String, message: String?, details: String?) = BillingError(code, message, details)

    @JvmField val codec: PigeonCodec = object : PigeonCodec(mapOf(131 to { it: List<Any?> -> PlatformPendingPurchasesParams(it[0] as Boolean) })) {
        // The choice mode, an enum, comes as tag 130 and its index.
        override fun readValueOfType(type: Byte, buffer: ByteBuffer) =
            if (type == 130.toByte()) PlatformBillingChoiceMode.entries[(readValue(buffer) as Long).toInt()] else super.readValueOfType(type, buffer)
    }

    enum class PlatformBillingChoiceMode { PLAY_BILLING_ONLY, ALTERNATIVE_BILLING_ONLY, USER_CHOICE_BILLING }

    class PlatformPendingPurchasesParams(val enabled: Boolean)

    /** An alternative-billing token with the billing result it came with. */
    class PlatformTokenResponse : PigeonMessage(132) {
        var billingResult: PlatformBillingResult? = null
        var token: String? = null

        override fun toList() = listOf(billingResult, token)
    }
}
