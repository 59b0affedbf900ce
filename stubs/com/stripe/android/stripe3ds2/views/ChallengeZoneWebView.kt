// Plain stand-in for the payments SDK's 3-D Secure challenge views: the web view zone and its client's form listener.
package com.stripe.android.stripe3ds2.views

import android.content.Context
import android.widget.FrameLayout

/** The challenge zone that shows the issuer's HTML form; a submit keeps the form data and clicks the zone. */
class ChallengeZoneWebView(context: Context) : FrameLayout(context) {
    /** The submitted form data, sent to the issuer with the challenge response. */
    var userEntry = ""

    companion object {
        @JvmStatic
        fun a(view: ChallengeZoneWebView, html: String) {
            view.userEntry = html
            view.performClick()
        }
    }
}

class ThreeDS2WebViewClient {
    fun interface OnHtmlSubmitListener {
        fun onHtmlSubmit(html: String)
    }
}
