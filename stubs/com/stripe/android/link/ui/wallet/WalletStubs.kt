// Plain stand-in for classes of the payments SDK.
package com.stripe.android.link.ui.wallet

class LinkInline2FASectionKt { companion object { @JvmStatic fun b(): Any = LinkInline2FASectionKt() } }
