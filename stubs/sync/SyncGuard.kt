// Stand-in for the transport runtime's synchronization guard (datatransport): the work run inside a critical section.
package sync

interface SyncGuard {
    fun interface CriticalBlock {
        fun execute(): Any?
    }
}
