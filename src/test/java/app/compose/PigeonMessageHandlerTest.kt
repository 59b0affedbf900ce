package app.compose

import app.fensatix.FensaTix
import com.facebook.UserSettingsManager
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import dispatch.Dispatcher
import helpers.Reporters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sandbox.TriggerRegistrar
import selection.Anchor
import selection.SelectionLayout
import selection.SelectionResult

@RunWith(RobolectricTestRunner::class)
class PigeonMessageHandlerTest {
    /**
     * Each test changes shared static flags, so they are reset here to keep one test's state from
     * reaching the next.
     */
    @After
    fun reset() {
        Reporters.enabled.clear()
        UserSettingsManager.autoLogEnabled = true
        TriggerRegistrar.enabled = false
        TriggerRegistrar.endpoint = null
        FensaTix.enabled = false
        FensaTix.shieldedObjects.clear()
    }

    @Test
    fun stringHelpers() {
        assertEquals("w=3x4", PigeonMessageHandler.joinParts("w=", 3, 4, "x", ""))
        assertEquals("ab", PigeonMessageHandler.concat("a", "b"))
    }

    @Test
    fun selectionAdjustmentAndDispatcherAction() {
        val handler = PigeonMessageHandler(0)
        // Start 2 lies before end 5, so the handles are not crossed. Swapping them to 5 and 2 sets
        // handlesCrossed.
        assertEquals(SelectionResult(Anchor(2, 7), Anchor(5, 7), false),
            handler.adjust(SelectionLayout(SelectionLayout.Info(7, 2, 5))))
        assertTrue(handler.adjust(SelectionLayout(SelectionLayout.Info(7, 5, 2))).handlesCrossed)

        var fired = 0
        // The action must run exactly once.
        handler.perform({ fired++ }, Dispatcher(), false)
        assertEquals(1, fired)
    }

    @Test
    fun executorComponent() {
        assertSame(ExecutorsRegistrar.b.get(), PigeonMessageHandler(0).create(object : ComponentContainer {}))
    }

    @Test
    fun instrumentStartChecksTheReportFeatures() {
        // A false check enables nothing. A true check with the SDK auto-log flag off also leaves
        // the list empty. Only both together enable crash, error and anr, in that order.
        PigeonMessageHandler(9).onChecked(false)
        UserSettingsManager.autoLogEnabled = false
        PigeonMessageHandler(9).onChecked(true)
        assertTrue(Reporters.enabled.isEmpty())
        UserSettingsManager.autoLogEnabled = true
        PigeonMessageHandler(9).onChecked(true)
        assertEquals(listOf("crash", "error", "anr"), Reporters.enabled.toList())
    }

    @Test
    fun triggerRegistrationUnlessOffOrShielded() {
        PigeonMessageHandler(0).onChecked(false)
        assertFalse(TriggerRegistrar.enabled)
        FensaTix.enabled = true
        // Marking TriggerRegistrar's class as crashing shields it. A true check then leaves the
        // endpoint unset until the shield is cleared.
        FensaTix.handleThrowable(TriggerRegistrar::class.java, null)
        PigeonMessageHandler(0).onChecked(true)
        assertNull(TriggerRegistrar.endpoint)

        FensaTix.shieldedObjects.clear()
        PigeonMessageHandler(0).onChecked(true)
        assertTrue(TriggerRegistrar.enabled)
        assertSame(RuntimeEnvironment.getApplication(), TriggerRegistrar.client.context)
        assertEquals("https://www.facebook.com/privacy_sandbox/mobile/register/trigger", TriggerRegistrar.endpoint)
    }
}
