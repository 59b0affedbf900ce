// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.networkinglinkverification

class NetworkingLinkVerificationScreenKt {
    companion object { @JvmStatic fun h(): Any = NetworkingLinkVerificationScreenKt() }
}
