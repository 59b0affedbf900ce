// Stand-in for a Flutter plugin's per-target call queue (plugin host code): the calls dispatched to one target run one
// after another on the main thread, each answered through its result.
package plugin

import android.os.Handler
import android.os.Looper
import app.channel.DispatchRunnable
import calls.PendingCall

/** [operation] is the plugin's work for a task kind and a call. */
open class CallDispatcher(@JvmField val operation: (Int, PendingCall) -> Any?) {
    /** The call holding the target (an open transaction); while set, queued operations wait. */
    @JvmField var holdingCall: Any? = null

    /** The queued operations, run from the head. */
    @JvmField val operations: MutableList<Any?> = ArrayList()

    fun dispatch(call: PendingCall, task: Runnable) {
        operations.add(QueuedOperation(task))
        Handler(Looper.getMainLooper()).post(DispatchRunnable(this, 5))
    }

    /** [dispatch], as the background worker's code calls it. */
    fun submit(call: PendingCall, task: Runnable) = dispatch(call, task)
}

/** The plugin's call queues by target. */
object PluginRegistry {
    @JvmField val instances = HashMap<Any?, CallDispatcher>()

    /** [instances], as the background worker's code reads it. */
    @JvmStatic val channels get() = instances
}
