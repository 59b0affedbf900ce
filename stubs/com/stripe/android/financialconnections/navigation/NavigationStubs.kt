// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.navigation

class Destination {
    class NetworkingLinkLoginWarmup { companion object { @JvmStatic fun d(e: navigation.RouteEntry?) = listOf(e) } }
}
