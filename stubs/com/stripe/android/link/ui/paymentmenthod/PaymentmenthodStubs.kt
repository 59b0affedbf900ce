// Plain stand-in for classes of the payments SDK.
package com.stripe.android.link.ui.paymentmenthod

class PaymentMethodScreenKt { companion object { @JvmStatic fun c(): Any = PaymentMethodScreenKt() } }
