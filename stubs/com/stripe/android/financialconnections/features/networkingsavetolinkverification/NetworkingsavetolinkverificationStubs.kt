// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.networkingsavetolinkverification

class NetworkingSaveToLinkVerificationScreenKt {
    companion object { @JvmStatic fun d(): Any = NetworkingSaveToLinkVerificationScreenKt() }
}
