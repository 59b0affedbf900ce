/*
 * Turns one integer selector, chosen at construction and final afterwards, into a no-argument
 * Kotlin Function0 whose invoke() returns the result of one of seventeen branches. Nothing else is
 * captured, so two instances with the same selector take the same path, and only the selector
 * tells them apart.
 */
package app.stripe.dispatch;

import factories.FactoryStubThree;

import com.stripe.android.EphemeralKeyManager;
import com.stripe.android.financialconnections.features.networkingsavetolinkverification.NetworkingSaveToLinkVerificationScreenKt;
import com.stripe.android.financialconnections.features.reset.ResetScreenKt;
import com.stripe.android.financialconnections.model.BalanceRefresh;
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivityKt;
import com.stripe.android.link.ui.signup.SignUpScreenKt;
import com.stripe.android.link.ui.wallet.LinkInline2FASectionKt;
import com.stripe.android.paymentelement.EmbeddedPaymentElementKtxKt;
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedWalletsHelper;
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen;
import com.stripe.android.paymentsheet.ui.PaymentElementKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonThemeKt;
import com.stripe.android.paymentsheet.ui.UpdatePaymentMethodUIKt;
import com.stripe.android.ui.core.elements.KeyboardType;
import com.stripe.android.uicore.StripeThemeKt;
import com.stripe.android.view.PaymentAuthWebView;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that runs one of several fixed calls, chosen by a selector.
 */
public final class SwitchDispatcherFour implements Function0 {

    /**
     * Read only by invoke(); values 0 to 15 name a case, and any other int is still accepted
     * because the switch has a default.
     */
    public final int selector;

    public SwitchDispatcherFour(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Example: selector 4 returns BalanceRefresh.BalanceRefreshStatus.a(), while selector 16,
        // 100 or -3 all reach the default and return PaymentAuthWebView.a().
        switch (selector) {
            // A fresh FactoryStubThree is constructed on each invoke(), so callers never share one
            // across calls.
            case 0: return new FactoryStubThree();
            case 1: return EphemeralKeyManager.a();
            case 2: return NetworkingSaveToLinkVerificationScreenKt.d();
            case 3: return ResetScreenKt.d();
            case 4: return BalanceRefresh.BalanceRefreshStatus.a();
            case 5: return FinancialConnectionsSheetNativeActivityKt.b();
            case 6: return SignUpScreenKt.d();
            case 7: return LinkInline2FASectionKt.b();
            case 8: return EmbeddedPaymentElementKtxKt.b();
            case 9: return DefaultEmbeddedWalletsHelper.c();
            case 10: return PaymentSheetScreen.CvcRecollection.b();
            case 11: return PaymentElementKt.e();
            case 12: return PrimaryButtonThemeKt.d();
            case 13: return UpdatePaymentMethodUIKt.k();
            case 14: return KeyboardType.a();
            case 15: return StripeThemeKt.f();
            default: return PaymentAuthWebView.a();
        }
    }
}
