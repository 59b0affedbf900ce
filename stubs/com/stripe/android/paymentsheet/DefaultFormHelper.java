// Plain stand-in for the payments SDK's DefaultFormHelper.
package com.stripe.android.paymentsheet;

public class DefaultFormHelper {
    public static class Companion {
        public static Object d(com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel m) { return java.util.Arrays.asList(m); }
    }
}
