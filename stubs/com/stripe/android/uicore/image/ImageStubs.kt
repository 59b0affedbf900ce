// Plain stand-in for classes of the payments SDK.
package com.stripe.android.uicore.image

class DrawablePainterKt { companion object { @JvmStatic fun a(): Any = DrawablePainterKt() } }
