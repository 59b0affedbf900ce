package app.webbridge;

import channel.Resumable;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetNativeComponent;
import com.stripe.android.financialconnections.features.accountpicker.AccountPickerState;
import com.stripe.android.financialconnections.features.accountpicker.AccountPickerViewModel;
import com.stripe.android.financialconnections.features.attachpayment.AttachPaymentViewModel;
import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupState;
import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupViewModel;
import com.stripe.android.financialconnections.presentation.FinancialConnectionsSheetNativeState;
import com.stripe.android.financialconnections.presentation.FinancialConnectionsSheetNativeViewModel;
import com.stripe.android.financialconnections.ui.components.TopAppBarKt;
import com.stripe.android.link.verification.DefaultLinkInlineInteractor;
import com.stripe.android.link.verification.LinkInlineState;
import com.stripe.android.link.verification.VerificationState;
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod;
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen;
import com.stripe.android.paymentsheet.ui.ExpiryTextFieldKt;
import com.stripe.android.paymentsheet.ui.WalletButtonsContent;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutInteractor;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutUIKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.ui.core.elements.SetAsDefaultPaymentMethodElement;
import com.stripe.android.uicore.elements.CheckboxFieldController;
import com.stripe.android.uicore.forms.FormFieldEntry;
import core.Outcome;
import extras.CreationArgs;
import focus.FocusTarget;
import layout.Placement;
import results.Failures;
import state.StateCell;
import state.StateSource;
import text.ActionScope;
import values.Boxing;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Maps one of several single-argument lambdas onto a single class. The selector picks the body,
 * and target is the value captured when the lambda was built.
 */
public final class LambdaDispatcher implements Function1 {
    public final int selector;
    public final Object target;

    /**
     * The selector must match the type of target. Each case casts both target and the argument, so
     * a mismatch throws ClassCastException.
     */
    public LambdaDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // A non-null failure means the Outcome holds an error. The Resumable is then
                // resumed with that failure rather than a value.
                Throwable failure = Outcome.failureOf(((Outcome) obj).value);
                Resumable resumable = (Resumable) this.target;
                if (failure != null) {
                    resumable.resume(Failures.of(failure));
                } else {
                    Object value = ((Outcome) obj).value;
                    // A failure wrapper can still appear as the value here. It is turned into null
                    // so the Boolean cast below does not throw.
                    if (value instanceof Outcome.Failure) {
                        value = null;
                    }
                    resumable.resume(Boxing.box((Boolean) value));
                }
                // Case 0 always returns Unit. The real result goes out only through the Resumable.
                return Unit.INSTANCE;
            case 1:
                return AccountPickerViewModel.f((Set) this.target, (AccountPickerState) obj);
            case 2:
                return ((AttachPaymentViewModel.Companion) null)
                        .a((FinancialConnectionsSheetNativeComponent) this.target, (CreationArgs) obj);
            case 3:
                return NetworkingLinkSignupViewModel.i((NetworkingLinkSignupViewModel) this.target, (NetworkingLinkSignupState) obj);
            case 4:
                return FinancialConnectionsSheetNativeViewModel.d((String) this.target, (FinancialConnectionsSheetNativeState) obj);
            case 5:
                return TopAppBarKt.h((StateCell) this.target, (Placement) obj);
            case 6:
                return DefaultLinkInlineInteractor.k((VerificationState.Render2FA) this.target, (LinkInlineState) obj);
            case 7:
                return ExpiryTextFieldKt.c((FocusTarget) this.target, (ActionScope) obj);
            case 8:
                return WalletButtonsContent.b((WalletButtonsContent) this.target, (StateSource) obj);
            case 9:
                return PaymentMethodVerticalLayoutUIKt.i((PaymentMethodVerticalLayoutInteractor) this.target, (DisplayableSavedPaymentMethod) obj);
            case 10:
                return BaseSheetViewModel.c((BaseSheetViewModel) this.target, (PaymentSheetScreen) obj);
            case 11:
                return SetAsDefaultPaymentMethodElement.a((SetAsDefaultPaymentMethodElement) this.target, (FormFieldEntry) obj);
            default:
                // Every selector above 11 ends up here. The argument must be a non-null Boolean,
                // because unboxing null throws NullPointerException.
                return CheckboxFieldController.a((CheckboxFieldController) this.target, ((Boolean) obj).booleanValue());
        }
    }
}
