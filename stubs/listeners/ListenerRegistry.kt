// Stand-in for media3's listener set: an event told to each listener.
package listeners

interface ListenerRegistry {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
