// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.networkinglinksignup

class NetworkingLinkSignupState

class NetworkingLinkSignupViewModel {
    companion object {
        @JvmStatic fun i(m: NetworkingLinkSignupViewModel?, s: NetworkingLinkSignupState?) = listOf(m, s)
        @JvmStatic fun c(s: NetworkingLinkSignupState?) = listOf(s)
    }
}
