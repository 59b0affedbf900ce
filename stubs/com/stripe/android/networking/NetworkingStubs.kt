// Plain stand-in for classes of the payments SDK.
package com.stripe.android.networking

class StripeApiRepository { companion object { @JvmStatic fun q(o: core.Outcome?) = listOf(o) } }
