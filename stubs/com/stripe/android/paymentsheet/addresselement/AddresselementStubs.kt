// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentsheet.addresselement

class FormController {
    companion object {
        @JvmStatic fun f(e: com.stripe.android.ui.core.elements.CardBillingAddressElement?) = listOf(e)
    }
}
