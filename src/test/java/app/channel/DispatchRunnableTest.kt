package app.channel

import android.view.View
import app.MainActivity
import app.fensatix.FensaTix
import appevents.*
import appevents.CodelessManager
import codec.AsynchronousMediaCodecCallback
import com.facebook.GraphRequest
import com.google.android.material.sidesheet.SideSheetBehavior
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun flushCompletionCountsDownOnce() {
        val codec = AsynchronousMediaCodecCallback().apply { pendingFlushCount = 1 }
        // With pendingFlushCount 1, the first run brings it to 0 and counts one flush.
        DispatchRunnable(codec, 0).run()
        assertEquals(1, codec.flushes)
        DispatchRunnable(codec, 0).run()
        // A run with nothing pending records an IllegalStateException instead of flushing again.
        assertTrue(codec.internalException is IllegalStateException && codec.flushes == 1)
        codec.shutDown = true
        DispatchRunnable(codec, 0).run()
        // Once shut down, the run still decrements, taking the count from 0 to -1.
        assertEquals(-1, codec.pendingFlushCount)
    }

    @Test
    fun viewLayoutSheetAndTooltip() {
        val view = stripebridge.NativeCardView(app).apply { layout(0, 0, 100, 50) }
        DispatchRunnable(view, 1).run()
        assertEquals(100 to 50, view.measuredWidth to view.measuredHeight)
        var steps = 2
        // The callback answers true once, then false. After the looper drains, it has run twice
        // and the state is 3.
        val sheet = SideSheetBehavior(2) { --steps > 0 }
        SideSheetBehavior.StateSettlingTracker(sheet).continueSettlingToState(3)
        ShadowLooper.idleMainLooper()
        assertEquals(0 to 3, steps to sheet.state)
        DispatchRunnable(androidx.appcompat.widget.TooltipCompatHandler(View(app), "tip"), 6).run()
        assertEquals("tip", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun queuedOperationsRunInOrderUnlessHeld() {
        val queue = plugin.CallDispatcher { _, _ -> null }
        val ran = ArrayList<Int>()
        queue.operations.addAll(listOf(plugin.QueuedOperation { ran.add(1) }, plugin.QueuedOperation { ran.add(2) }))
        // While a call is held, queued operations stay queued.
        queue.holdingCall = Any()
        DispatchRunnable(queue, 5).run()
        assertTrue(ran.isEmpty())
        queue.holdingCall = null
        DispatchRunnable(queue, 5).run()
        assertEquals(listOf(1, 2), ran)
        // Operations run in insertion order and are removed from the queue.
        assertTrue(queue.operations.isEmpty())
    }

    @Test
    fun resultIsAnsweredNotImplemented() {
        var answered = false
        DispatchRunnable(object : channel.CallResult {
            override fun success(result: Any?) {}
            override fun error(code: String, message: String?, details: Any?) {}
            override fun notImplemented() { answered = true }
        }, 9).run()
        assertTrue(answered)
    }

    @Test
    fun eventsAreFlushedUnlessShielded() {
        EventQueue.collection.stateFor(AccessTokenAppId("1")).add(AppEvent("a"))
        // A shielded EventQueue makes the flush do nothing. Clearing the set lets the same call
        // flush.
        FensaTix.shieldedObjects.add(EventQueue::class.java)
        DispatchRunnable(FlushReason.EXPLICIT, 10).run()
        assertTrue(EventQueue.flushed.isEmpty())
        FensaTix.shieldedObjects.clear()
        DispatchRunnable(FlushReason.EXPLICIT, 10).run()
        val (reason, events) = EventQueue.flushed.removeAt(0)
        assertEquals(FlushReason.EXPLICIT to "a", reason to events.single()!!.name)
    }

    @Test
    fun appIndexingSessionFollowsTheAnswer() {
        var scheduled = 0
        CodelessManager.viewIndexer = CodelessManager.Indexer { scheduled++ }
        CodelessManager.isCheckingSession = true
        GraphRequest.answers["1/app_indexing_session"] = JSONObject("{\"is_app_indexing_enabled\":true}")
        DispatchRunnable("1", 11).run()
        // The request sends the current device session id.
        assertEquals(CodelessManager.getCurrentDeviceSessionId(), GraphRequest.requests.removeAt(0).parameters.getString("device_session_id"))
        assertTrue(CodelessManager.isAppIndexingEnabled.get() && scheduled == 1 && !CodelessManager.isCheckingSession)
        // No answer is stored for "2", so indexing turns off and the cached session id is cleared.
        CodelessManager.deviceSessionId = "cached"
        DispatchRunnable("2", 11).run()
        assertFalse(CodelessManager.isAppIndexingEnabled.get())
        assertNull(CodelessManager.deviceSessionId)
    }

    @Test
    fun activityIsRecreatedUnlessFinishing() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = controller.get()
        DispatchRunnable(first, 12).run()
        ShadowLooper.idleMainLooper()
        // Recreation replaces the controller's activity. A finishing activity is left in place.
        assertNotSame(first, controller.get())
        val second = controller.get().apply { finish() }
        DispatchRunnable(second, 12).run()
        ShadowLooper.idleMainLooper()
        assertSame(second, controller.get())
    }
}
