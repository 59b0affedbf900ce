/*
 * Stores only an integer selector and, as a Kotlin Function0, returns the result of one of twelve
 * argument-free calls each time invoke() runs. The selector is final, so every call on the same
 * instance takes the same branch.
 */
package app.stripe.dispatch;

import factories.FactoryStubTwo;

import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity;
import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationScreenKt;
import com.stripe.android.financialconnections.model.Balance;
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivityKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodScreenKt;
import com.stripe.android.paymentelement.EmbeddedPaymentElementKtxKt;
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedWalletsHelper;
import com.stripe.android.paymentsheet.ui.PrimaryButtonThemeKt;
import com.stripe.android.ui.core.elements.UpiConfig;
import com.stripe.android.uicore.StripeThemeKt;
import com.stripe.android.uicore.elements.SingleChoiceDropdownUIKt;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that runs one of several fixed calls, chosen by a selector.
 */
public final class SwitchDispatcherThree implements Function0 {

    public final int selector;

    public SwitchDispatcherThree(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Values 0 to 10 have named cases; 11 and every other int, including negatives, fall to
        // the default SingleChoiceDropdownUIKt.a() call.
        switch (selector) {
            // Each invoke() with selector 0 allocates a new FactoryStubTwo, while the other
            // branches return whatever their static calls produce and construct nothing here.
            case 0: return new FactoryStubTwo();
            case 1: return FinancialConnectionsSheetActivity.q();
            case 2: return LinkStepUpVerificationScreenKt.d();
            case 3: return Balance.Type.a();
            case 4: return FinancialConnectionsSheetNativeActivityKt.c();
            case 5: return PaymentMethodScreenKt.c();
            case 6: return EmbeddedPaymentElementKtxKt.a();
            case 7: return DefaultEmbeddedWalletsHelper.a();
            case 8: return PrimaryButtonThemeKt.b();
            case 9: return UpiConfig.a();
            case 10: return StripeThemeKt.b();
            default: return SingleChoiceDropdownUIKt.a();
        }
    }
}
