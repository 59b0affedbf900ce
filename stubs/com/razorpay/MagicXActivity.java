// Plain stand-in for the Razorpay payments SDK's MagicX activity.
package com.razorpay;

public class MagicXActivity {
    public static void a(MagicXActivity activity) {
    }
}
