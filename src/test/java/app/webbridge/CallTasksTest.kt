package app.webbridge

import android.util.Pair
import callbacks.*
import channel.*
import playback.SourceList
import plugin.CallDispatcher
import scheduling.EventScheduler
import transport.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CallTasksTest {
    @Test
    fun queuedCallsAreRunAndAnsweredInTurn() {
        val answers = ArrayList<Any?>()
        val result = object : CallResult {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(code: String, message: String?, details: Any?) { answers.add(code) }
            override fun notImplemented() {}
        }
        // Each call is answered with its method and the kind it was given, so the answers show
        // which kind each task used.
        val queue = CallDispatcher { kind, call -> "${call.call.method}/$kind" }
        EventTask(Call("query", null), result, queue, 1).run()
        TransportTask(Call("insert", null), result, queue, 1).run()
        // Answers arrive only once the main looper runs, in the order the tasks ran.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("query/2", "insert/3"), answers)
    }

    @Test
    fun eventIsDecoratedAndStoredForItsBackendOnly() {
        val scheduler = EventScheduler()
        val decorated = TransportEvent("decorated")
        scheduler.backends["cct"] = backends.TransportBackend { decorated }
        // No backend is registered for "none", so the event is dropped and nothing is stored.
        TransportTask(scheduler, TransportContext("none"), null, TransportEvent("a")).run()
        assertTrue(scheduler.store.isEmpty())
        val context = TransportContext("cct")
        TransportTask(scheduler, context, null, TransportEvent("b")).run()
        // The store keeps the event the backend returned, paired with its context, not the event
        // that was sent.
        assertEquals(listOf(context to decorated), scheduler.store)
    }

    @Test
    fun loadEventReachesThePlayersListener() {
        val seen = ArrayList<Any?>()
        val sources = SourceList { index, period, info, data -> seen.addAll(listOf(index, period, info, data)) }
        val period = MediaSource.PeriodId("p")
        val info = LoadInfo()
        val data = LoadData()
        // The pair is split into the index and period handed to the listener, followed by the load
        // info and data.
        PairDispatchTask(SourceList.Forwarder(sources), Pair(2, period), info, data, 1).run()
        assertEquals(listOf(2, period, info, data), seen)
    }
}
