// Stand-in for a Flutter plugin's call task (plugin host code): runs the plugin's operation of its kind for the call
// and answers through the call's result, an exception as an error.
package callbacks

import calls.PendingCall
import plugin.CallDispatcher

open class CallbackTask(
    @JvmField val kind: Int,
    @JvmField val dispatcher: CallDispatcher,
    @JvmField val call: PendingCall,
) : Runnable {
    override fun run() {
        val answer = try {
            dispatcher.operation(kind, call)
        } catch (e: Exception) {
            return call.result.error(e.javaClass.simpleName, e.message, null)
        }
        call.result.success(answer)
    }
}
