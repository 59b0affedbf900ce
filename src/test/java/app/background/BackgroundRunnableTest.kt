package app.background

import android.view.View
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import app.MainActivity
import app.fensatix.FensaTix
import appevents.*
import com.google.firebase.concurrent.DelegatingScheduledFuture
import dispatch.EventForwarder
import engine.EngineEvent
import host.ActivityHost
import kotlin.jvm.internal.Ref
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class BackgroundRunnableTest {
    private val app = RuntimeEnvironment.getApplication()

    // EventQueue and FensaTix state is global, so every test puts it back, including the flush
    // threshold of 100.
    @After
    fun reset() {
        FensaTix.shieldedObjects.clear()
        EventQueue.scheduledFlush?.cancel(false)
        EventQueue.scheduledFlush = null
        EventQueue.flushThreshold = 100
        EventQueue.flushed.clear()
    }

    @Test
    fun installEventIsStampedOncePerAppId() {
        val prefs = app.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
        // Kind 0 stamps the time under the app id followed by "pingForOnDevice" in the attribution
        // preferences.
        BackgroundRunnable(0, app, "1").run()
        assertTrue(prefs.getLong("1pingForOnDevice", 0) > 0)
        // Overwriting the stamp with 5 shows that a second run for the same app id leaves an
        // existing stamp alone.
        prefs.edit().putLong("1pingForOnDevice", 5).apply()
        BackgroundRunnable(0, app, "1").run()
        assertEquals(5, prefs.getLong("1pingForOnDevice", 0))
    }

    @Test
    fun finishesTheReferencedActivityOnly() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = ActivityHost()
        // An empty reference finishes nothing and leaves the host untouched.
        BackgroundRunnable(1, Ref.ObjectRef<MainActivity?>(), host).run()
        assertFalse(host.activityFinished)
        BackgroundRunnable(1, Ref.ObjectRef<MainActivity?>().apply { element = activity }, host).run()
        assertTrue(activity.isFinishing && host.activityFinished)
    }

    @Test
    fun fragmentStepFutureFailureAndProcessInput() {
        val view = View(app)
        // Kind 2 applies the operation's final visibility to its view.
        BackgroundRunnable(2, DefaultSpecialEffectsController(), SpecialEffectsController.Operation(view, View.GONE)).run()
        assertEquals(View.GONE, view.visibility)
        val future = DelegatingScheduledFuture()
        // Kind 3 completes the future only when the runnable throws. A normal return leaves it
        // open.
        BackgroundRunnable(3, Runnable {}, DelegatingScheduledFuture.Completer(future)).run()
        assertFalse(future.isDone)
        BackgroundRunnable(3, Runnable { throw IllegalStateException() }, DelegatingScheduledFuture.Completer(future)).run()
        assertTrue(future.isCompletedExceptionally)
        val process = ProcessBuilder("cat").start()
        // Kind 6 copies the stream into the process input. The input must also end, or cat never
        // exits and readText blocks.
        BackgroundRunnable(6, process, "doc".byteInputStream()).run()
        assertEquals("doc", process.inputStream.bufferedReader().readText())
    }

    @Test
    fun appEventIsQueuedAndFlushedPastTheThreshold() {
        val id = AccessTokenAppId("1")
        // The first event is queued, and a delayed flush is scheduled for it.
        BackgroundRunnable(5, id, AppEvent("a")).run()
        assertEquals(1, EventQueue.collection.eventCount())
        assertNotNull(EventQueue.scheduledFlush)
        EventQueue.flushThreshold = 1
        // EXPLICIT_ONLY holds back the threshold flush even though two events exceed the threshold
        // of 1.
        EventsLogger.Settings.behavior = FlushBehavior.EXPLICIT_ONLY
        BackgroundRunnable(5, id, AppEvent("b")).run()
        assertTrue(EventQueue.flushed.isEmpty())
        EventsLogger.Settings.behavior = FlushBehavior.AUTO
        // Under AUTO the third event flushes all three queued events, oldest first.
        BackgroundRunnable(5, id, AppEvent("c")).run()
        val (reason, events) = EventQueue.flushed.single()
        assertEquals(FlushReason.EVENT_THRESHOLD to listOf("a", "b", "c"), reason to events.map { it!!.name })
        // Once EventQueue is shielded, new events are dropped. The flush above emptied the
        // collection, so the count stays 0.
        FensaTix.shieldedObjects.add(EventQueue::class.java)
        BackgroundRunnable(5, id, AppEvent("d")).run()
        assertEquals(0, EventQueue.collection.eventCount())
    }

    @Test
    fun otherKindsForwardTheEngineEvent() {
        val owner = EventForwarder.Owner()
        val seen = ArrayList<EngineEvent?>()
        owner.listeners.add { seen.add(it) }
        val event = EngineEvent("resumed")
        // Kind 7 hands the engine event on to the owner's listeners unchanged.
        BackgroundRunnable(7, EventForwarder(EventForwarder.Source(owner)), event).run()
        assertEquals(listOf(event), seen)
    }
}
