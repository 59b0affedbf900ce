// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.reset

class ResetScreenKt { companion object { @JvmStatic fun d(): Any = ResetScreenKt() } }
