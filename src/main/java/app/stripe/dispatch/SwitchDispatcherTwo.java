/*
 * Chooses one of fifteen argument-free calls by an integer fixed at construction and exposes it
 * through Kotlin's Function0 invoke(), returning the call's result as Object. With no captured
 * object, only the selector decides what happens, and the same instance always repeats the same
 * call.
 */
package app.stripe.dispatch;

import com.stripe.android.customersheet.CustomerSheetComposeKt;
import com.stripe.android.financialconnections.features.attachpayment.AttachPaymentScreenKt;
import com.stripe.android.financialconnections.features.notice.NoticeSheetKt;
import com.stripe.android.financialconnections.model.AccountHolder;
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivityKt;
import com.stripe.android.link.theme.ThemeKt;
import com.stripe.android.link.ui.signup.SignUpScreenKt;
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedContentHelper;
import com.stripe.android.paymentsheet.ui.PrimaryButtonThemeKt;
import com.stripe.android.ui.core.elements.Capitalization;
import com.stripe.android.ui.core.elements.TranslationId;
import com.stripe.android.uicore.StripeThemeKt;
import com.stripe.android.view.BecsDebitBsbEditText;
import com.stripe.hcaptcha.HCaptchaHtmlKt;

import kotlin.jvm.functions.Function0;

/**
 * Supplier that runs one of several fixed calls, chosen by a selector.
 */
public final class SwitchDispatcherTwo implements Function0 {

    public final int selector;

    public SwitchDispatcherTwo(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Selectors 0 to 13 name their own cases; for example 4 returns AccountHolder.Type.a(),
        // while 14, 20 or -1 all reach the default HCaptchaHtmlKt.a().
        switch (selector) {
            // A new FactoryStubOne is created per invoke(), so two calls with selector 0 return
            // distinct objects.
            case 0: return new factories.FactoryStubOne();
            case 1: return CustomerSheetComposeKt.b();
            case 2: return AttachPaymentScreenKt.b();
            case 3: return NoticeSheetKt.b();
            case 4: return AccountHolder.Type.a();
            case 5: return FinancialConnectionsSheetNativeActivityKt.d();
            case 6: return ThemeKt.b();
            case 7: return SignUpScreenKt.c();
            case 8: return DefaultEmbeddedContentHelper.e();
            case 9: return PrimaryButtonThemeKt.c();
            case 10: return Capitalization.a();
            case 11: return TranslationId.a();
            case 12: return StripeThemeKt.k();
            case 13: return BecsDebitBsbEditText.c();
            default: return HCaptchaHtmlKt.a();
        }
    }
}
