/*
 * Wraps one captured object and an integer selector as a Kotlin Function0, so a caller holding
 * only the no-argument invoke() gets the result of one chosen call on that object. The pair is set
 * once in the constructor and never changes, so repeated invoke() calls always take the same
 * branch. The object is cast to the type that branch expects only when invoke() runs.
 */
package app.stripe.dispatch;

import state.DropdownFieldState;

import android.content.Context;

import com.stripe.android.IssuingCardPinService;
import com.stripe.android.customersheet.CustomerSheetViewModel;
import com.stripe.android.link.account.LinkStore;
import com.stripe.android.paymentelement.confirmation.intent.IntentConfirmationModule;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity;
import com.stripe.android.paymentsheet.MandateHandler;
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionActivity;
import com.stripe.android.paymentsheet.ui.DefaultUpdatePaymentMethodInteractor;
import com.stripe.android.paymentsheet.ui.GooglePayButtonKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.uicore.elements.DropdownFieldUIKt;
import com.stripe.android.uicore.navigation.KeyboardController;
import com.stripe.android.view.PaymentAuthWebViewActivity;
import com.stripe.android.view.PaymentAuthWebViewClient;
import com.stripe.attestation.IntegrityStandardRequestManager;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that runs one of several fixed calls on a captured argument, chosen by a selector.
 */
public final class SwitchDispatcherEight implements Function0 {

    /**
     * Held as Object and not checked at construction, so a mismatch with the selected case shows
     * up as a ClassCastException from invoke(), for example selector 3 with an argument that is
     * not a Context.
     */
    public final Object argument;
    public final int selector;

    public SwitchDispatcherEight(Object argument, int selector) {
        this.argument = argument;
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Selectors 0 to 13 have their own cases; every other value, such as 14, 99 or -1, falls
        // to the default and treats the argument as an IntegrityStandardRequestManager.
        switch (selector) {
            case 0: return ((ValueHolder) argument).getValue();
            case 1: return ((IssuingCardPinService.Companion) null).a(((String) argument));
            case 2: return CustomerSheetViewModel.l(((CustomerSheetViewModel) argument));
            case 3: return LinkStore.a(((Context) argument));
            case 4: return IntentConfirmationModule.Companion.b(((providers.ModuleDependency) argument));
            case 5: return PaymentLauncherConfirmationActivity.p(((PaymentLauncherConfirmationActivity) argument));
            case 6: return ((MandateHandler.Companion) null).a(((BaseSheetViewModel) argument));
            case 7: return CvcRecollectionActivity.o(((CvcRecollectionActivity) argument));
            case 8: return DefaultUpdatePaymentMethodInteractor.b(((DefaultUpdatePaymentMethodInteractor) argument));
            // Here the argument is itself a Function0, passed on without being invoked.
            case 9: return GooglePayButtonKt.a(((Function0) argument));
            case 10: return ChallengeActivity.p(((ChallengeActivity) argument));
            case 11: return DropdownFieldUIKt.i(((DropdownFieldState) argument));
            case 12: return KeyboardController.a(((KeyboardController) argument));
            // The cast is to PaymentAuthWebViewClient although the called method sits on
            // PaymentAuthWebViewActivity, so the argument for selector 13 must be the client, not
            // the activity.
            case 13: return PaymentAuthWebViewActivity.q(((PaymentAuthWebViewClient) argument));
            default: return IntegrityStandardRequestManager.a(((IntegrityStandardRequestManager) argument));
        }
    }
}
