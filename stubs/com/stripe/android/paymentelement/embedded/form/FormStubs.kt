// Plain stand-in for classes of the payments SDK.
package com.stripe.android.paymentelement.embedded.form

class FormActivity { companion object { @JvmStatic fun o(a: FormActivity?) = listOf(a) } }

class FormActivityUIKt { companion object { @JvmStatic fun e(): Any = FormActivityUIKt() } }
