// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentsheet.ui

class PrimaryButtonThemeKt {
    companion object {
        @JvmStatic fun b(): Any = PrimaryButtonThemeKt()
        @JvmStatic fun c(): Any = PrimaryButtonThemeKt()
        @JvmStatic fun d(): Any = PrimaryButtonThemeKt()
    }
}

class PaymentElementKt {
    companion object {
        @JvmStatic fun d(): Any = PaymentElementKt()
        @JvmStatic fun e(): Any = PaymentElementKt()
    }
}

class UpdatePaymentMethodUIKt { companion object { @JvmStatic fun k(): Any = UpdatePaymentMethodUIKt() } }

class DefaultUpdatePaymentMethodInteractor {
    companion object { @JvmStatic fun b(i: DefaultUpdatePaymentMethodInteractor?) = listOf(i) }
}

class GooglePayButtonKt { companion object { @JvmStatic fun a(s: (() -> Any?)?) = listOf(s) } }

class ExpiryTextFieldKt {
    companion object { @JvmStatic fun c(t: focus.FocusTarget?, s: text.ActionScope?) = listOf(t, s) }
}

class WalletButtonsContent {
    companion object { @JvmStatic fun b(c: WalletButtonsContent?, s: state.StateSource?) = listOf(c, s) }
}
