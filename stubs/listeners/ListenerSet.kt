// Stand-in for the media player's listener set (types only): an event is invoked on each listener.
package listeners

class ListenerSet {
    fun interface Event<T> {
        fun invoke(listener: T)
    }
}
