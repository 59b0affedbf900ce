// Plain stand-in for the payments SDK's CustomerSheet.
package com.stripe.android.customersheet;

public class CustomerSheet {
    public static class Companion {
        public static Object b(androidx.activity.ComponentActivity a) { return java.util.Arrays.asList(a); }
        public static Object c(androidx.fragment.app.Fragment f) { return java.util.Arrays.asList(f); }
    }
}
