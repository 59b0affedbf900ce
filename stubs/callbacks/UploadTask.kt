// Stand-in for the transport runtime's upload step (datatransport): persists the event for its context's upload.
package callbacks

import scheduling.EventScheduler
import transport.TransportContext
import transport.TransportEvent

class UploadTask(
    private val scheduler: EventScheduler,
    private val context: TransportContext,
    private val event: TransportEvent,
) : Runnable {
    override fun run() {
        scheduler.store.add(context to event)
    }
}
