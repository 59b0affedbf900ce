// Plain stand-in for classes of the payments SDK.
package com.stripe.android.uicore

class StripeThemeKt {
    companion object {
        @JvmStatic fun a(): Any = StripeThemeKt()
        @JvmStatic fun b(): Any = StripeThemeKt()
        @JvmStatic fun c(): Any = StripeThemeKt()
        @JvmStatic fun f(): Any = StripeThemeKt()
        @JvmStatic fun k(): Any = StripeThemeKt()
    }
}
