// Plain stand-in for Play Billing's consume request and its listener (a billing service).
package billingapi

import com.android.billingclient.api.a_2

class ConsumeParams {
    var purchaseToken: String? = null
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(result: a_2, purchaseToken: String?)
}
