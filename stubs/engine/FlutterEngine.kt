// Stand-in for the Flutter engine (a plain stand-in for the host): its loader start, an in-process messenger and the
// activity results it hands to plugins.
package engine

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.webbridge.ContextPostTask
import java.nio.ByteBuffer
import messaging.BinaryMessenger
import startup.Initializer
import tasks.PostedTask

class FlutterEngine(val context: Context) {
    val loader = Initializer()

    /** The plugins' host objects, by class, as the engine's plugin registry holds them. */
    val plugins = HashMap<Class<*>, Any>()

    /** Set once the loader is ready and the Dart side has started. */
    var running = false
        private set

    val messenger: BinaryMessenger = DartMessenger()

    /** Platform-view factories by view type, as plugins register them: each makes the native view Dart asks for by id. */
    val platformViews = HashMap<String, (Context, Int) -> Any>()

    /** The plugins told of the activity's results, as they register for them. */
    val activityResultListeners = ArrayList<ActivityResultListener>()

    fun interface ActivityResultListener {
        /** True when the result is this listener's to take. */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }

    /** Hands a result the activity received to the listeners until one takes it. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        activityResultListeners.any { it.onActivityResult(requestCode, resultCode, data) }

    init {
        ContextPostTask(loader, context, Handler(Looper.getMainLooper()), PostedTask { running = true }, 1).run()
    }

    /** Routes each message to the handler set on its channel; with none, the reply is null. */
    private class DartMessenger : BinaryMessenger {
        private val handlers = HashMap<String, BinaryMessenger.BinaryMessageHandler>()

        override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
            val handler = synchronized(handlers) { handlers[channel] }
            if (handler == null) {
                callback?.reply(null)
                return
            }
            var replied = false
            handler.onMessage(message?.asReadOnlyBuffer()) { reply ->
                check(!replied) { "Reply already submitted" }
                replied = true
                callback?.reply(reply?.asReadOnlyBuffer()?.apply { rewind() })
            }
        }

        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
            synchronized(handlers) { if (handler == null) handlers.remove(channel) else handlers[channel] = handler }
        }
    }
}
