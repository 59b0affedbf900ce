// Plain stand-in for the payments SDK's fraud-detection repository: it keeps the errors reported to it.
package com.stripe.android.financialconnections.utils

import com.stripe.android.core.exception.StripeException

object FinancialConnectionsFraudDetectionRepositoryFactoryKt {
    @JvmField
    val reported = ArrayList<StripeException>()

    @JvmStatic
    fun b(e: StripeException) {
        reported += e
    }
}
