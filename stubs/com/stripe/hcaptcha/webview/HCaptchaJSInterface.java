// Plain stand-in for the payments SDK's hCaptcha web-view bridge (a widget): the callbacks it posts.
package com.stripe.hcaptcha.webview;

public final class HCaptchaJSInterface {
    /** Posted once the challenge has loaded. */
    public static void c(HCaptchaJSInterface bridge) {
    }

    /** Posted with the token of a passed challenge. */
    public static void e(HCaptchaJSInterface bridge, String token) {
    }
}
