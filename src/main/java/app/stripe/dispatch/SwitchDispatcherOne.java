/*
 * Packages one object and a selector into a Kotlin Function0 so code expecting a no-argument
 * supplier can later run one of twelve calls on that object. The constructor stores both without
 * checks. invoke() casts the object to the type its branch needs and returns that call's result,
 * so the caller must pair each selector with an object of the matching type.
 */
package app.stripe.dispatch;

import com.stripe.android.StripePaymentController;
import com.stripe.android.core.networking.ApiRequest;
import com.stripe.android.core.networking.RequestHeadersFactory;
import com.stripe.android.financialconnections.FinancialConnectionsSheetConfiguration;
import com.stripe.android.financialconnections.lite.repository.FinancialConnectionsLiteRepositoryImpl;
import com.stripe.android.paymentelement.EmbeddedPaymentElement;
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedConfigurationHandler;
import com.stripe.android.paymentelement.embedded.form.FormActivity;
import com.stripe.android.paymentsheet.DefaultPrefsRepository;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.CardNumberEditText;

import config.EmbeddedConfigurationInput;
import kotlin.jvm.functions.Function0;

/**
 * Supplier that runs one of several fixed calls on a captured argument, chosen by a selector.
 */
public final class SwitchDispatcherOne implements Function0 {

    public final Object argument;
    public final int selector;

    public SwitchDispatcherOne(Object argument, int selector) {
        this.argument = argument;
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Values 0 to 10 select named cases; any other int, negative or large, runs the default
        // and casts the argument to CardNumberEditText, which throws ClassCastException if it is
        // anything else.
        switch (selector) {
            // getValue() is called inside invoke(), so the holder's value is read at each call
            // rather than once at construction.
            case 0: return ((ValueHolder) argument).getValue();
            case 1: return ((StripePaymentController.Companion) null).a(((String) argument));
            case 2: return RequestHeadersFactory.FileUpload.a(((ApiRequest.Options) argument));
            case 3: return FinancialConnectionsLiteRepositoryImpl.b(((FinancialConnectionsSheetConfiguration) argument));
            // The object is handed to a static method on its own class, PaymentOptionDisplayData,
            // so the argument for selector 4 must be of that nested type.
            case 4: return EmbeddedPaymentElement.PaymentOptionDisplayData.a(((EmbeddedPaymentElement.PaymentOptionDisplayData) argument));
            case 5: return DefaultEmbeddedConfigurationHandler.a(((EmbeddedConfigurationInput) argument));
            case 6: return FormActivity.o(((FormActivity) argument));
            case 7: return DefaultPrefsRepository.a(((DefaultPrefsRepository) argument));
            case 8: return ManageScreenInteractor.State.a(((ManageScreenInteractor.State) argument));
            case 9: return ChallengeActivity.A(((ChallengeActivity) argument));
            case 10: return ChallengeFragment.o(((ChallengeFragment) argument));
            default: return CardNumberEditText.h(((CardNumberEditText) argument));
        }
    }
}
