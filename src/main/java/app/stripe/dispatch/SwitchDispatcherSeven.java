/*
 * Holds one object and a selector and, as a Kotlin Function0, runs the matching call on that
 * object each time invoke() is called, returning its result. Both fields are final, so the branch
 * is fixed for the instance's lifetime.
 */
package app.stripe.dispatch;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.stripe.android.IssuingCardPinService;
import com.stripe.android.customersheet.CustomerSheet;
import com.stripe.android.paymentsheet.DefaultFormHelper;
import com.stripe.android.paymentsheet.FlowControllerComposeKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.CardNumberEditText;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that runs one of several fixed calls on a captured argument, chosen by a selector.
 */
public final class SwitchDispatcherSeven implements Function0 {

    public final Object argument;
    public final int selector;

    public SwitchDispatcherSeven(Object argument, int selector) {
        this.argument = argument;
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Selectors 0 to 6 name cases; any other value reaches the default, which needs only a
        // Context, so an Activity or any other Context subclass fits there.
        switch (selector) {
            case 0: return ((ValueHolder) argument).getValue();
            case 1: return ((IssuingCardPinService.Companion) null).b(((String) argument));
            case 2: return ((CustomerSheet.Companion) null).c(((Fragment) argument));
            case 3: return ((DefaultFormHelper.Companion) null).d(((BaseSheetViewModel) argument));
            // An Activity is required here, a narrower type than the Context the default branch
            // accepts.
            case 4: return FlowControllerComposeKt.b(((Activity) argument));
            case 5: return ChallengeActivity.t(((ChallengeActivity) argument));
            case 6: return ChallengeFragment.l(((ChallengeFragment) argument));
            default: return CardNumberEditText.f(((Context) argument));
        }
    }
}
