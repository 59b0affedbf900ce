// Plain stand-in for classes of the payments SDK.
package com.stripe.android.link.theme

class ThemeKt { companion object { @JvmStatic fun b(): Any = ThemeKt() } }
