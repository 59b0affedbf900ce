// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentsheet.navigation

class PaymentSheetScreen {
    class CvcRecollection { companion object { @JvmStatic fun b(): Any = CvcRecollection() } }
}
