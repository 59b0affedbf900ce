/*
 * Binds an object to a selector behind Kotlin's Function0 so that a later invoke() performs one of
 * eleven calls on it and returns the result. The object is cast only when invoke() runs, so a
 * wrong type for the chosen selector fails then with ClassCastException, not at construction.
 */
package app.stripe.dispatch;

import app.bridge.Strings;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.stripe.android.customersheet.CustomerSheet;
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity;
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.stripe3ds2.init.DefaultAppInfoRepository;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.PaymentAuthWebViewActivity;

import kotlin.jvm.functions.Function0;
import share.ContextHolder;

/**
 * Supplier that runs one of several fixed calls on a captured argument, chosen by a selector.
 */
public final class SwitchDispatcherSix implements Function0 {

    public final Object argument;
    public final int selector;

    public SwitchDispatcherSix(Object argument, int selector) {
        this.argument = argument;
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Selectors 0 to 9 name cases; every other int, such as 10 or -1, runs the default
        // string-building branch.
        switch (selector) {
            case 0: return ((ValueHolder) argument).getValue();
            case 1: return ((CustomerSheet.Companion) null).b(((ComponentActivity) argument));
            case 2: return GooglePayLauncherActivity.n(((GooglePayLauncherActivity) argument));
            case 3: return CollectBankAccountActivity.p(((CollectBankAccountActivity) argument));
            case 4: return BacsMandateConfirmationActivity.o(((BacsMandateConfirmationActivity) argument));
            case 5: return BaseSheetViewModel.d(((BaseSheetViewModel) argument));
            // The cast is to Context, so any Context subclass, including an activity, is accepted
            // here.
            case 6: return DefaultAppInfoRepository.Store.Default.a(((Context) argument));
            case 7: return ChallengeActivity.v(((ChallengeActivity) argument));
            case 8: return ChallengeFragment.s(((ChallengeFragment) argument));
            case 9: return PaymentAuthWebViewActivity.n(((PaymentAuthWebViewActivity) argument));
            // Takes the Context from the ContextHolder, reads its package name through Android's
            // Context.getPackageName(), and passes that name together with the fixed suffix to
            // Strings.concat; for a package name p the two inputs are p and
            // .flutter.share_provider.
            default: return Strings.concat((((ContextHolder) argument).getContext().getPackageName()), ".flutter.share_provider");
        }
    }
}
