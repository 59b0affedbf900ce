// Plain stand-in for the payments SDK's fraud-detection error reporter.
package com.stripe.android.core.frauddetection

fun interface FraudDetectionErrorReporter {
    fun reportFraudDetectionError(e: com.stripe.android.core.exception.StripeException)
}
