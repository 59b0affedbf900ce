// Plain stand-in for the payments SDK's IntentConfirmationModule.
package com.stripe.android.paymentelement.confirmation.intent;

public class IntentConfirmationModule {
    public static class Companion {
        public static Object b(providers.ModuleDependency d) { return java.util.Arrays.asList(d); }
    }
}
