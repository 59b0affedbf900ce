// Plain stand-in for the payments SDK's card input widget: the UI step it posts.
package com.stripe.android.view;

public final class CardInputWidget {
    public static void e(CardInputWidget widget) {
    }
}
