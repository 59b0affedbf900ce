// Plain stand-in for classes of the payments SDK.
package com.stripe.android.uicore.navigation

class KeyboardController { companion object { @JvmStatic fun a(c: KeyboardController?) = listOf(c) } }
