package app.stripe.dispatch

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.MainActivity
import app.ui.DeferredAction
import com.google.android.material.textfield.ClearTextEndIconDelegate
import messaging.MessageChannel
import messaging.MethodChannel
import messaging.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClickDispatcherTest {
    @Test
    fun aClickOnTheInstalledButtonSendsOnPressedToDart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messenger = activity.engine.messenger
        val received = ArrayList<Any?>()
        MessageChannel(messenger, "pay_button/7", StandardMessageCodec(), null).setMessageHandler { message, reply ->
            received.add(message)
            reply.reply(null)
        }
        val parent = FrameLayout(activity)
        val button = View(activity)
        parent.addView(button)
        // Once the deferred action has run, clicking the parent, not the button, sends the call.
        DeferredAction(ClickTarget(button, MethodChannel(messenger, "pay_button/7")), 2).run()
        parent.performClick()
        // The call arrives as the method name followed by null arguments, on the same channel
        // name.
        assertEquals(listOf(listOf("onPressed", null)), received)
    }

    @Test
    fun theClearIconEmptiesItsFieldIfItHasOne() {
        val context = RuntimeEnvironment.getApplication()
        val icon = View(context)
        // With no field, a click leaves the icon visible. With a field, the click empties the text
        // and hides the icon.
        ClickDispatcher(ClearTextEndIconDelegate(null, icon), 1).onClick(icon)
        assertEquals(View.VISIBLE, icon.visibility)
        val field = EditText(context).apply { setText("4242") }
        ClickDispatcher(ClearTextEndIconDelegate(field, icon), 1).onClick(icon)
        assertEquals("" to View.INVISIBLE, field.text.toString() to icon.visibility)
    }
}
