// Plain stand-in for the payments SDK's StripePaymentController.
package com.stripe.android;

public class StripePaymentController {
    public static class Companion {
        public static Object a(String k) { return java.util.Arrays.asList(k); }
    }
}
