package app.webbridge;

import com.stripe.android.financialconnections.features.accountpicker.AccountPickerState;
import com.stripe.android.financialconnections.features.accountpicker.AccountPickerViewModel;
import com.stripe.android.financialconnections.features.networkinglinkloginwarmup.NetworkingLinkLoginWarmupScreenKt;
import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupState;
import com.stripe.android.financialconnections.features.networkinglinksignup.NetworkingLinkSignupViewModel;
import com.stripe.android.financialconnections.navigation.Destination;
import com.stripe.android.link.ui.signup.SignUpScreenState;
import com.stripe.android.link.ui.signup.SignUpViewModel;
import com.stripe.android.link.verification.DefaultLinkInlineInteractor;
import com.stripe.android.link.verification.LinkInlineState;
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.SavedPaymentMethodMutator;
import com.stripe.android.paymentsheet.addresselement.FormController;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormViewModel;
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionViewState;
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.DefaultCvcRecollectionInteractor;
import com.stripe.android.ui.core.elements.CardBillingAddressElement;
import com.stripe.android.ui.core.elements.CardDetailsElement;
import com.stripe.android.uicore.elements.AddressTextFieldController;
import com.stripe.android.uicore.elements.PhoneNumberController;
import com.stripe.android.uicore.elements.PhoneNumberFormatter;
import com.stripe.android.uicore.elements.TextFieldUIKt;
import com.stripe.android.uicore.forms.FormFieldEntry;
import core.Outcome;
import focus.FocusInfo;
import navigation.RouteEntry;
import semantics.PropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds several stateless single-argument functions in one class, chosen by the selector. There is
 * no captured target, so each case uses only its argument.
 */
public final class StateMapper implements Function1 {
    public final int selector;

    public StateMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            // Cases 0 and 1 ignore the value inside the Outcome and always return Unit, but the
            // cast still requires obj to be an Outcome.
            case 0:
                {
                    Outcome outcome = (Outcome) obj;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Outcome outcome = (Outcome) obj;
                    return Unit.INSTANCE;
                }
            case 2:
                return AccountPickerViewModel.b((AccountPickerState) obj);
            case 3:
                return NetworkingLinkLoginWarmupScreenKt.c((PropertyReceiver) obj);
            case 4:
                return NetworkingLinkSignupViewModel.c((NetworkingLinkSignupState) obj);
            case 5:
                return Destination.NetworkingLinkLoginWarmup.d((RouteEntry) obj);
            case 6:
                return SignUpViewModel.b((SignUpScreenState) obj);
            case 7:
                return DefaultLinkInlineInteractor.g((LinkInlineState) obj);
            case 8:
                return StripeApiRepository.q((Outcome) obj);
            case 9:
                return PaymentSheetViewModel.j((PaymentMethodMetadata) obj);
            case 10:
                return SavedPaymentMethodMutator.e((PaymentMethodMetadata) obj);
            case 11:
                return FormController.f((CardBillingAddressElement) obj);
            case 12:
                return USBankAccountFormViewModel.l((FormFieldEntry) obj);
            case 13:
                return DefaultCvcRecollectionInteractor.a((CvcRecollectionViewState) obj);
            case 14:
                return CardDetailsElement.f((FormFieldEntry) obj);
            case 15:
                return AddressTextFieldController.e((String) obj);
            case 16:
                return PhoneNumberController.h((PhoneNumberFormatter) obj);
            case 17:
                return TextFieldUIKt.s((FocusInfo) obj);
            // Every selector above 17 ends up here and expects a String argument.
            default:
                return TextFieldUIKt.b((String) obj);
        }
    }
}
