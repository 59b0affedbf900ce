// Plain stand-in for classes of the payments SDK.
package com.stripe.android.view

class CardNumberEditText {
    companion object {
        @JvmStatic fun h(e: CardNumberEditText?) = listOf(e)
        @JvmStatic fun f(c: android.content.Context?) = listOf(c)
        @JvmStatic fun i(supplier: () -> Any?) = supplier()
    }
}

class BecsDebitBsbEditText { companion object { @JvmStatic fun c(): Any = BecsDebitBsbEditText() } }

class PaymentAuthWebView { companion object { @JvmStatic fun a(): Any = PaymentAuthWebView() } }

class PaymentAuthWebViewActivity {
    companion object {
        @JvmStatic fun n(a: PaymentAuthWebViewActivity?) = listOf(a)
        @JvmStatic fun q(c: PaymentAuthWebViewClient?) = listOf(c)
    }
}

class PaymentAuthWebViewClient
