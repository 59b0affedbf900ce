/*
 * Maps a single integer, fixed at construction, to one of ten branches and returns that branch's
 * result through Kotlin's Function0 invoke(). No object is captured, so the result depends only on
 * the selector and on what the called code returns.
 */
package app.stripe.dispatch;

import com.stripe.android.EphemeralKeyManager;
import com.stripe.android.core.frauddetection.FraudDetectionDataRepositoryKt;
import com.stripe.android.financialconnections.features.error.ErrorScreenKt;
import com.stripe.android.financialconnections.features.networkinglinkverification.NetworkingLinkVerificationScreenKt;
import com.stripe.android.financialconnections.model.LinkAccountSessionPaymentAccount;
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivityKt;
import com.stripe.android.link.ui.inline.LinkElementKt;
import com.stripe.android.paymentsheet.ui.PaymentElementKt;
import com.stripe.android.uicore.StripeThemeKt;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that runs one of several fixed calls, chosen by a selector.
 */
public final class SwitchDispatcherFive implements Function0 {

    public final int selector;

    public SwitchDispatcherFive(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Case 0 builds a new FactoryStubFour on every invoke(); selectors 1 to 8 hit their own
        // cases, and any other value, negatives included, runs the default StripeThemeKt.a() call.
        switch (selector) {
            case 0: return new factories.FactoryStubFour();
            case 1: return EphemeralKeyManager.Factory.Default.a();
            case 2: return FraudDetectionDataRepositoryKt.a();
            case 3: return ErrorScreenKt.b();
            case 4: return NetworkingLinkVerificationScreenKt.h();
            case 5: return LinkAccountSessionPaymentAccount.MicrodepositVerificationMethod.a();
            case 6: return FinancialConnectionsSheetNativeActivityKt.a();
            case 7: return LinkElementKt.a();
            case 8: return PaymentElementKt.d();
            default: return StripeThemeKt.a();
        }
    }
}
