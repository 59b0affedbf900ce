package app.editing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.billing.PurchasesListener
import app.billing.UserChoiceListener
import billingapi.BillingClientStateListener
import billingapi.BillingResultListener
import billingapi.ConsumeParams
import billingapi.ConsumeResponseListener
import billingapi.ReportingDetailsListener
import com.android.billingclient.api.a_2

/** The Play billing client (a plain stand-in for the billing service): nothing is owned unless a test buys it. */
open class PlayClientImpl(@JvmField val context: Context) {
    /** Tokens of the purchases the user owns. */
    @JvmField val ownedTokens = HashSet<String>()

    /** Uses up an owned purchase: OK (0), or ITEM_NOT_OWNED (8). */
    fun consume(params: ConsumeParams, listener: ConsumeResponseListener) {
        // remove reports whether the token was owned, so a second consume of the same token gets
        // 8.
        val owned = ownedTokens.remove(params.purchaseToken)
        // The purchase token is passed back on both outcomes.
        listener.onConsumeResponse(if (owned) a_2(0, "") else a_2(8, "Item not owned"), params.purchaseToken)
    }

    /** isAlternativeBillingOnlyAvailableAsync: the app is not enrolled, so BILLING_UNAVAILABLE (3). */
    fun dispatch(listener: BillingResultListener) = listener.onBillingResult(a_2(3, "Alternative billing only is unavailable."))

    /** createAlternativeBillingOnlyReportingDetailsAsync: not enrolled, so BILLING_UNAVAILABLE (3) and no token, told later. */
    fun request(listener: ReportingDetailsListener) {
        // Posting to the main looper means the listener hears only after request returns, even
        // when called on the main thread.
        Handler(Looper.getMainLooper()).post {
            // Not enrolled, so there are no reporting details to hand over.
            listener.onReportingDetailsResponse(a_2(3, "Alternative billing only is unavailable."), null)
        }
    }
    /** A client built with the pending-purchase options and listeners; the plain client runs no purchase flow to call them. */
    constructor(options: PendingPurchaseOptions?, context: Context, listener: PurchasesListener? = null,
        choiceListener: UserChoiceListener? = null) : this(context)

    /** Connects to the billing service, which is always there: the listener hears OK (0). */
    fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(a_2(0, ""))
    /** The alternative-billing information dialog over [activity]: not enrolled, so BILLING_UNAVAILABLE (3) too. */
    fun show(activity: Activity, listener: BillingResultListener) = dispatch(listener)
}
