// Plain stand-in for classes of the payments SDK.
package com.stripe.android.link.account

class LinkStore { companion object { @JvmStatic fun a(c: android.content.Context?) = listOf(c) } }
