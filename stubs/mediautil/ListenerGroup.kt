// Stand-in for media3's listener set and consumer under their generic names: an event told to each listener (the one
// listeners.ListenerRegistry event), and a consumer of parsed values.
package mediautil

interface ListenerGroup {
    fun interface Event<T> : listeners.ListenerRegistry.Event
}

typealias ValueConsumer<T> = functions.ValueConsumer<T>
