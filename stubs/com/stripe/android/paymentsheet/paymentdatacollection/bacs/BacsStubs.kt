// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentsheet.paymentdatacollection.bacs

class BacsMandateConfirmationActivity {
    companion object { @JvmStatic fun o(a: BacsMandateConfirmationActivity?) = listOf(a) }
}
