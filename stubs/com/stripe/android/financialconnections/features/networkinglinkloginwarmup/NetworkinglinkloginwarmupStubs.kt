// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.networkinglinkloginwarmup

class NetworkingLinkLoginWarmupScreenKt {
    companion object { @JvmStatic fun c(r: semantics.PropertyReceiver?) = listOf(r) }
}
