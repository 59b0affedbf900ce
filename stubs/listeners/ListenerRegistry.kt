// Stand-in for media3's listener set under another name: its event is the one listeners.ListenerSet.Event.
package listeners

interface ListenerRegistry {
    fun interface Event : ListenerSet.Event<Any?>
}
