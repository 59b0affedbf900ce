package dispatch

import engine.EngineEvent

/** Forwards engine events to the listeners held by its source's owner. */
class EventForwarder(@JvmField val source: Source) {
    class Source(@JvmField val outer: Owner)

    class Owner {
        @JvmField val listeners = Listeners()
    }

    class Listeners : ArrayList<(EngineEvent?) -> Unit>() {
        /**
         * Iterates over a copy, so a listener may add or remove listeners while an event is being
         * dispatched.
         */
        fun dispatch(event: EngineEvent?) = toList().forEach { it(event) }
    }
}
