package app.billing

import billing.BillingApiHost
import billingapi.BillingClientStateListener
import com.android.billingclient.api.a_2
import core.PigeonReply

/** in_app_purchase's host and reply under the names its connection code uses. */
typealias BillingMethodHandler = BillingApiHost

typealias ReplyResult = PigeonReply

/** startConnection's listener: the setup result goes to the Dart side as the call's reply. */
class ConnectionStateListener(handler: BillingApiHost, private val result: PigeonReply, handle: Long?) : BillingClientStateListener {
    /**
     * Every setup result, failure codes included, goes through success. The response code in the
     * message tells them apart.
     */
    override fun onBillingSetupFinished(result: a_2) = this.result.success(Translator.fromBillingResult(result))
}

/** The client's purchase-update and user-choice listeners, reporting to the Dart side's callback API. The plain billing
 * client runs no purchase flow, so it never calls them. */
class PurchasesListener(@JvmField val callbackApi: Any?)

/**
 * Holds its factory and callback API only; nothing here calls them.
 */
class UserChoiceListener(@JvmField val factory: Any?, @JvmField val callbackApi: Any?)
