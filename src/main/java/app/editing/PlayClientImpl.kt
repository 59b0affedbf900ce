package app.editing

import android.app.Activity
import android.content.Context
import billingapi.BillingResultListener
import billingapi.ConsumeParams
import billingapi.ConsumeResponseListener
import com.android.billingclient.api.a_2

/** The Play billing client (a plain stand-in for the billing service): nothing is owned unless a test buys it. */
open class PlayClientImpl(@JvmField val context: Context) {
    /** Tokens of the purchases the user owns. */
    @JvmField val ownedTokens = HashSet<String>()

    /** Uses up an owned purchase: OK (0), or ITEM_NOT_OWNED (8). */
    fun consume(params: ConsumeParams, listener: ConsumeResponseListener) {
        val owned = ownedTokens.remove(params.purchaseToken)
        listener.onConsumeResponse(if (owned) a_2(0, "") else a_2(8, "Item not owned"), params.purchaseToken)
    }

    /** isAlternativeBillingOnlyAvailableAsync: the app is not enrolled, so BILLING_UNAVAILABLE (3). */
    fun dispatch(listener: BillingResultListener) = listener.onBillingResult(a_2(3, "Alternative billing only is unavailable."))

    /** The alternative-billing information dialog over [activity]: not enrolled, so BILLING_UNAVAILABLE (3) too. */
    fun show(activity: Activity, listener: BillingResultListener) = dispatch(listener)
}
