// Plain stand-in for classes of the payments SDK.
package com.stripe.android.payments.paymentlauncher

class PaymentLauncherConfirmationActivity {
    companion object { @JvmStatic fun p(a: PaymentLauncherConfirmationActivity?) = listOf(a) }
}
