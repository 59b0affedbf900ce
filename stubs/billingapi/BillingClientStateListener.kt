// Plain stand-in for Play Billing's connection listener (a billing service).
package billingapi

import com.android.billingclient.api.a_2

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(result: a_2)
}
