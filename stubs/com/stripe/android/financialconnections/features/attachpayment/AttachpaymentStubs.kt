// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.attachpayment

class AttachPaymentScreenKt { companion object { @JvmStatic fun b(): Any = AttachPaymentScreenKt() } }
