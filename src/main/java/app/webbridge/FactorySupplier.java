package app.webbridge;

import com.stripe.android.financialconnections.features.linkstepupverification.LinkStepUpVerificationScreenKt;
import com.stripe.android.financialconnections.model.OwnershipRefresh;
import com.stripe.android.paymentelement.embedded.form.FormActivityUIKt;
import com.stripe.android.ui.core.elements.events.AnalyticsEventReporterKt;
import com.stripe.android.uicore.StripeThemeKt;
import com.stripe.android.uicore.image.DrawablePainterKt;
import kotlin.jvm.functions.Function0;
import support.DefaultConfig;

/**
 * Holds several zero-argument factories in one class, chosen by the selector. Cases 0 and 1 build
 * a new instance on every call.
 */
public final class FactorySupplier implements Function0 {
    public final int selector;

    public FactorySupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The selector is fixed at construction. Any value above 6 falls through to the last
        // factory.
        switch (this.selector) {
            case 0:
                return new BridgeCodec();
            case 1:
                return new DefaultConfig();
            case 2:
                return LinkStepUpVerificationScreenKt.f();
            case 3:
                return OwnershipRefresh.Status.a();
            case 4:
                return FormActivityUIKt.e();
            case 5:
                return AnalyticsEventReporterKt.a();
            case 6:
                return StripeThemeKt.c();
            default:
                return DrawablePainterKt.a();
        }
    }
}
