// Plain stand-in for the payments SDK's AttachPaymentViewModel.
package com.stripe.android.financialconnections.features.attachpayment;

public class AttachPaymentViewModel {
    public static class Companion {
        public static Object a(com.stripe.android.financialconnections.di.FinancialConnectionsSheetNativeComponent c, extras.CreationArgs a) { return java.util.Arrays.asList(c, a); }
    }
}
