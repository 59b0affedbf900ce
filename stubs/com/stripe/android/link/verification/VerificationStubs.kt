// Plain stand-in for classes of the payments SDK.
package com.stripe.android.link.verification

class DefaultLinkInlineInteractor {
    companion object {
        @JvmStatic fun k(r: VerificationState.Render2FA?, s: LinkInlineState?) = listOf(r, s)
        @JvmStatic fun g(s: LinkInlineState?) = listOf(s)
    }
}

class LinkInlineState

class VerificationState { class Render2FA }
