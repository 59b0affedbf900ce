// Plain stand-in for the app-events SDK's app settings: loading them (the server's answer, held in memory) notifies the waiting callbacks.
package appsettings

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

object AppSettingsLoader {
    fun interface Callback {
        fun onLoaded(settings: Map<String, Any?>)
    }

    /** The settings the server answers with. */
    @JvmField
    val settings = HashMap<String, Any?>()

    @JvmField
    val callbacks: Queue<Callback> = ConcurrentLinkedQueue()

    @JvmStatic
    fun load() {
        while (true) (callbacks.poll() ?: return).onLoaded(settings)
    }
}
