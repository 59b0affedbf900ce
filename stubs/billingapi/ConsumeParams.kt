// Plain stand-in for Play Billing's consume request and its listeners (a billing service).
package billingapi

import com.android.billingclient.api.a_2

class ConsumeParams {
    var purchaseToken: String? = null
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(result: a_2, purchaseToken: String?)
}

/** Told the result of a request that answers only a billing result. */
fun interface BillingResultListener {
    fun onBillingResult(result: a_2)
}
