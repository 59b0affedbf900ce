// Plain stand-in for the payments SDK's financial-connections fraud detection: whether fraud signals are collected,
// and the errors reported to its repository.
package com.stripe.android.financialconnections.utils

import com.stripe.android.core.exception.StripeException

object FinancialConnectionsFraudDetectionRepositoryFactoryKt {
    @JvmField
    var enabled = true

    @JvmField
    val reported = ArrayList<StripeException>()

    @JvmStatic
    fun a() = enabled

    @JvmStatic
    fun b(e: StripeException) {
        reported += e
    }
}
