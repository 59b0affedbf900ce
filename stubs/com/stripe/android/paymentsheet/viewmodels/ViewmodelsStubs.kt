// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentsheet.viewmodels

class BaseSheetViewModel {
    companion object {
        @JvmStatic fun d(m: BaseSheetViewModel?) = listOf(m)
        @JvmStatic fun c(m: BaseSheetViewModel?, s: com.stripe.android.paymentsheet.navigation.PaymentSheetScreen?) = listOf(m, s)
    }
}
