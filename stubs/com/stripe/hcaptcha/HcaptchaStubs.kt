// Plain stand-in for classes of the payments SDK.
package com.stripe.hcaptcha

class HCaptchaHtmlKt { companion object { @JvmStatic fun a(): Any = HCaptchaHtmlKt() } }
