// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentsheet.verticalmode

class ManageScreenInteractor { class State { companion object { @JvmStatic fun a(s: State?) = listOf(s) } } }

class PaymentMethodVerticalLayoutInteractor

class PaymentMethodVerticalLayoutUIKt {
    companion object {
        @JvmStatic fun i(i: PaymentMethodVerticalLayoutInteractor?, m: com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod?) = listOf(i, m)
    }
}
