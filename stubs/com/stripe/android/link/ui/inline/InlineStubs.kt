// Plain stand-in for classes of the payments SDK.
package com.stripe.android.link.ui.inline

class LinkElementKt { companion object { @JvmStatic fun a(): Any = LinkElementKt() } }
