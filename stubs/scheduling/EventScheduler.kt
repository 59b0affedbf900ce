// Stand-in for the transport runtime's scheduler (datatransport): its backends by name, the guard its critical
// sections run in, and the store that events are persisted to for upload.
package scheduling

import backends.TransportBackend
import java.util.logging.Logger
import transport.TransportContext
import transport.TransportEvent

class EventScheduler {
    @JvmField val backends = HashMap<String, TransportBackend>()
    @JvmField val guard = Guard()

    /** Events persisted for upload, with their context. */
    @JvmField val store = ArrayList<Pair<TransportContext, TransportEvent>>()

    class Guard {
        fun runCritical(section: Runnable) = synchronized(this) { section.run() }
    }

    companion object {
        @JvmField val LOGGER: Logger = Logger.getLogger("EventScheduler")
    }
}
