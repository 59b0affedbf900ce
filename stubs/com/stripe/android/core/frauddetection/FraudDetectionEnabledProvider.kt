// Plain stand-in for the payments SDK's fraud-detection switch provider.
package com.stripe.android.core.frauddetection

interface FraudDetectionEnabledProvider {
    fun provideFraudDetectionEnabled(): Boolean
}
