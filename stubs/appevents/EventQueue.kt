// Plain stand-in for the app-events SDK's event queue (the SDK posts its events to the Graph API; here a flush
// hands them to the in-memory list `flushed`).
package appevents

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

data class AccessTokenAppId(val appId: String)

class AppEvent(val name: String)

enum class FlushBehavior { AUTO, EXPLICIT_ONLY }

enum class FlushReason { EXPLICIT, TIMER, EVENT_THRESHOLD }

object EventsLogger {
    object Settings {
        var behavior = FlushBehavior.AUTO

        fun flushBehavior() = behavior
    }
}

/** The events waiting to be sent, per access token and app. */
class EventCollection {
    private val states = HashMap<AccessTokenAppId, MutableList<AppEvent?>>()

    fun stateFor(id: AccessTokenAppId): MutableList<AppEvent?> = states.getOrPut(id) { ArrayList() }

    fun eventCount() = states.values.sumOf { it.size }

    fun drain(): List<AppEvent?> = states.values.flatten().also { states.clear() }
}

object EventQueue {
    val collection = EventCollection()
    var flushThreshold = 100
    var scheduledFlush: ScheduledFuture<*>? = null
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
    val flushRunnable = Runnable {
        scheduledFlush = null
        flush(FlushReason.TIMER)
    }

    /** Each flush's reason and the events it took, as they would have been posted. */
    val flushed = ArrayList<Pair<FlushReason, List<AppEvent?>>>()

    /**
     * Runs at once on the calling thread, unlike the SDK, which hands the flush to its
     * single-thread executor.
     */
    fun flush(reason: FlushReason) = flushAndWait(reason)

    /** Flushes at once (the SDK's flush-and-wait). */
    fun flushAndWait(reason: FlushReason) {
        synchronized(collection) { flushed.add(reason to collection.drain()) }
    }
}
