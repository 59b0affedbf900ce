package app.channel.dispatch

import app.billing.Translator
import billing.ConsumeReply
import billingapi.ConsumeResponseListener
import com.android.billingclient.api.a_2

/** Billing listeners; kind 3 replies a consume's billing result to the waiting call held in [target]. */
class ResponseDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : ConsumeResponseListener {
    /**
     * The purchase token is dropped and only the billing result is replied. target must be a
     * ConsumeReply.
     */
    override fun onConsumeResponse(result: a_2, purchaseToken: String?) {
        (target as ConsumeReply).success(Translator.fromBillingResult(result))
    }
}
