// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentsheet

class DefaultPrefsRepository { companion object { @JvmStatic fun a(r: DefaultPrefsRepository?) = listOf(r) } }

class FlowControllerComposeKt { companion object { @JvmStatic fun b(a: android.app.Activity?) = listOf(a) } }

class DisplayableSavedPaymentMethod

class PaymentSheetViewModel {
    companion object {
        @JvmStatic fun j(m: com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata?) = listOf(m)
    }
}

class SavedPaymentMethodMutator {
    companion object {
        @JvmStatic fun e(m: com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata?) = listOf(m)
    }
}
