// Plain stand-in for the payments SDK's IssuingCardPinService.
package com.stripe.android;

public class IssuingCardPinService {
    public static class Companion {
        public static Object a(String k) { return java.util.Arrays.asList(k); }
        public static Object b(String k) { return java.util.Arrays.asList(k); }
    }
}
