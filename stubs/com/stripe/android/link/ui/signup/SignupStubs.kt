// Plain stand-in for classes of the payments SDK.
package com.stripe.android.link.ui.signup

class SignUpScreenKt {
    companion object {
        @JvmStatic fun c(): Any = SignUpScreenKt()
        @JvmStatic fun d(): Any = SignUpScreenKt()
    }
}

class SignUpScreenState

class SignUpViewModel { companion object { @JvmStatic fun b(s: SignUpScreenState?) = listOf(s) } }
