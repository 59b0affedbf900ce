package app.ui

import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.media3.exoplayer.dash.DashMediaSource
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.common.util.concurrent.ClosingFuture
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeferredActionTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheKeyboardForTheView() {
        // Action 0 on a view asks the input method manager to show the soft keyboard for it.
        DeferredAction(EditText(context), 0).run()
        assertTrue(shadowOf(context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun measuresAndLaysOutThenClearsThePendingSemanticsCheck() {
        val view = AndroidComposeView(context).apply { layout(0, 0, 20, 10) }
        val delegate = AndroidComposeViewAccessibilityDelegateCompat(view).apply { checkingForSemanticsChanges = true }
        // Action 1 measures and lays out the view, giving width 20 from the earlier layout, and
        // clears checkingForSemanticsChanges.
        DeferredAction(delegate, 1).run()
        assertEquals(false to 20, delegate.checkingForSemanticsChanges to view.measuredWidth)
    }

    @Test
    fun syncsTheDropdownIconWithThePopup() {
        val icon = CheckBox(context).apply { isChecked = true }
        val field = DropdownMenuEndIconDelegate(AutoCompleteTextView(context), icon).apply { dropdownPopupDirty = true }
        // Action 3 clears the popup's dirty flag and sets the end icon unchecked.
        DeferredAction(field, 3).run()
        assertFalse(field.dropdownPopupDirty || icon.isChecked)
    }

    @Test
    fun closesQuietlyLoggingAFailureAndKeepingTheInterrupt() {
        var closed = false
        DeferredAction(AutoCloseable { closed = true }, 4).run()
        val logged = ArrayList<LogRecord>()
        // The handler is added only after the first close, so the only record it can see comes
        // from the failing close.
        ClosingFuture.logger.get().addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record) }
            override fun flush() {}
            override fun close() {}
        })
        // An InterruptedException from close() is logged at WARNING instead of thrown, and the
        // interrupt flag is set again; Thread.interrupted() reads and clears it.
        DeferredAction(AutoCloseable { throw InterruptedException() }, 4).run()
        assertTrue(closed && Thread.interrupted())
        assertEquals(Level.WARNING to "thrown by close()", logged.single().level to logged.single().message)
    }

    @Test
    fun processesTheDashManifestWithoutScheduledReload() {
        val source = DashMediaSource()
        // Action 6 processes the manifest once and schedules no reload.
        DeferredAction(source, 6).run()
        assertEquals(1 to false, source.processed to source.reloadScheduled)
    }
}
