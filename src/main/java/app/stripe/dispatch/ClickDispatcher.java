package app.stripe.dispatch;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.stripe.android.stripe3ds2.views.InformationZoneView;

/**
 * Click listener that runs one of several fixed actions on a captured target, chosen by a selector.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * The click target; its required type depends on the selector.
     */
    public final Object argument;
    public final int selector;

    public ClickDispatcher(Object argument, int selector) {
        this.argument = argument;
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        // Values 0 and 1 have their own action; any other value runs the default.
        switch (selector) {
            // Sends "onPressed" with no arguments and no reply handler, so nothing comes back to
            // this listener.
            case 0: ((ClickTarget) argument).channel.send("onPressed", null, null); break;
            case 1:
                com.google.android.material.textfield.ClearTextEndIconDelegate delegate = ((com.google.android.material.textfield.ClearTextEndIconDelegate) argument);
                EditText editText = delegate.editText;
                // With no edit text attached, neither the clear nor the refreshIconState call runs, so the click
                // does nothing.
                if (editText != null) {
                    Editable editable = editText.getText();
                    // A null text is skipped, but refreshIconState still runs because the edit text exists.
                    if (editable != null) editable.clear();
                    delegate.refreshIconState();
                }
                break;
            default: InformationZoneView.b(((InformationZoneView) argument), v); break;
        }
    }
}
