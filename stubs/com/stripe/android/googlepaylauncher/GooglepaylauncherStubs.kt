// Plain stand-in for classes of the payments SDK.
package com.stripe.android.googlepaylauncher

class GooglePayLauncherActivity {
    companion object { @JvmStatic fun n(a: GooglePayLauncherActivity?) = listOf(a) }
}
