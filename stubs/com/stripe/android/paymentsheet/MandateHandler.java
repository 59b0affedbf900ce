// Plain stand-in for the payments SDK's MandateHandler.
package com.stripe.android.paymentsheet;

public class MandateHandler {
    public static class Companion {
        public static Object a(com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel m) { return java.util.Arrays.asList(m); }
    }
}
