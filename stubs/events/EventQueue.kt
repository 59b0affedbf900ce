// Stand-in for a media analytics event queue (media3's listener set, types only): its action is the one
// listeners.ListenerSet.Event, run on each queued event.
package events

class EventQueue {
    fun interface Action : listeners.ListenerSet.Event<Any?>
}
