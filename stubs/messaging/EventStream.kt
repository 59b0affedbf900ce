// Stand-in for the Flutter engine's event channel: the sink a stream handler emits events into.
package messaging

class EventStream {
    interface Listener {
        fun interface Emitter {
            fun emit(event: Any?)
        }
    }
}
