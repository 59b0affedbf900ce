// Stand-in for media3's listener set under another name: an event told to each listener.
package util

interface ListenerRegistry {
    fun interface Event<T> : listeners.ListenerSet.Event<T>
}
