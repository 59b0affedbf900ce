// Plain stand-in for classes of the payments SDK.
package com.stripe.android.core.frauddetection

class FraudDetectionDataRepositoryKt {
    companion object { @JvmStatic fun a(): Any = FraudDetectionDataRepositoryKt() }
}
