// Plain stand-in for the payments SDK's fraud-detection setup: whether fraud signals are collected.
package com.stripe.android

object PaymentsFraudDetectionDataRepositoryFactoryKt {
    @JvmField
    var enabled = true

    @JvmStatic
    fun a() = enabled
}
