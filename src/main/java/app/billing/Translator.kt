package app.billing

import billing.BillingMessages
import com.android.billingclient.api.a_2

/** Billing results in the form the Dart side reads. */
object Translator {
    @JvmStatic
    fun fromBillingResult(result: a_2) = BillingMessages.PlatformBillingResult(result.responseCode.toLong(), result.debugMessage)

    /**
     * Gives the same result as fromBillingResult.
     */
    @JvmStatic
    fun toMessage(result: a_2) = fromBillingResult(result)
}
