// Plain stand-in for classes of the payments SDK.
package com.stripe.android.financialconnections.features.linkstepupverification

class LinkStepUpVerificationScreenKt {
    companion object {
        @JvmStatic fun d(): Any = LinkStepUpVerificationScreenKt()
        @JvmStatic fun f(): Any = LinkStepUpVerificationScreenKt()
    }
}
