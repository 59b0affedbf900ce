// Stand-in for the transport runtime's work initializer (datatransport): the event store whose contexts have events
// waiting, and the scheduler of their uploads.
package scheduling

import transport.TransportContext

class WorkRestorer(@JvmField val eventStore: EventStore, @JvmField val scheduler: WorkScheduler) {
    fun interface EventStore {
        fun loadActiveContexts(): Iterable<TransportContext>
    }

    fun interface WorkScheduler {
        /** Schedules the upload of the context's events; [attempt] counts the tries. */
        fun schedule(context: TransportContext, attempt: Int)
    }
}
