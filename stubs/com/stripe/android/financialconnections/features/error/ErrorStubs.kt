// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.error

class ErrorScreenKt { companion object { @JvmStatic fun b(): Any = ErrorScreenKt() } }
