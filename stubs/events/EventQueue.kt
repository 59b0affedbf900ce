// Stand-in for a media analytics event queue (types only): an action run on each queued event.
package events

class EventQueue {
    fun interface Action {
        fun invoke(value: Any?)
    }
}
