// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentsheet.paymentdatacollection.ach

class USBankAccountFormViewModel {
    companion object { @JvmStatic fun l(f: com.stripe.android.uicore.forms.FormFieldEntry?) = listOf(f) }
}
