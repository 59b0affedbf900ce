// Plain stand-in for the payments SDK's financial-connections fraud-detection setup: whether fraud signals are collected.
package com.stripe.android.financialconnections.utils

object FinancialConnectionsFraudDetectionRepositoryFactoryKt {
    @JvmField
    var enabled = true

    @JvmStatic
    fun a() = enabled
}
