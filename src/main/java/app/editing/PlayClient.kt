package app.editing

import android.content.Context
import app.billing.PurchasesListener
import app.billing.UserChoiceListener

/** Play Billing's client (a plain stand-in for the billing service): how it is built. */
object PlayClient {
    /**
     * The context is not kept.
     */
    class Builder(context: Context?) {
        var pendingOptions: PendingPurchaseOptions? = null
        /**
         * Setting this or userChoiceListener makes useAlternateClient true.
         */
        var alternativeBillingOnly = false
        var userChoiceListener: UserChoiceListener? = null
        var purchasesListener: PurchasesListener? = null

        /** Alternative billing, only or by the user's choice, goes through the extended client. */
        fun useAlternateClient() = alternativeBillingOnly || userChoiceListener != null
    }
}

/** Whether pending purchases of prepaid plans are supported. */
class PendingPurchaseOptions(@JvmField val prepaidPlansEnabled: Boolean)

/** The client for apps that offer alternative billing (plain, as PlayClientImpl). */
class ExtendedPlayClient(options: PendingPurchaseOptions?, context: Context, listener: PurchasesListener? = null,
    choiceListener: UserChoiceListener? = null) : PlayClientImpl(options, context, listener, choiceListener) {
    /**
     * Builds a client with no pending options and no listeners.
     */
    constructor(context: Context) : this(null, context)
}
