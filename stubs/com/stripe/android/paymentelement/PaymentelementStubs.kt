// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentelement

class EmbeddedPaymentElement {
    class PaymentOptionDisplayData {
        companion object { @JvmStatic fun a(d: PaymentOptionDisplayData?) = listOf(d) }
    }
}

class EmbeddedPaymentElementKtxKt {
    companion object {
        @JvmStatic fun a(): Any = EmbeddedPaymentElementKtxKt()
        @JvmStatic fun b(): Any = EmbeddedPaymentElementKtxKt()
    }
}
