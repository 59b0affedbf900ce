// Stand-in for the Flutter engine's key event channel (plain, engine): the callback told whether the framework handled a key.
package systemchannels

interface KeyEventChannel {
    interface EventResponseHandler {
        fun interface Callback {
            fun onKeyEventHandled(handled: Boolean)
        }
    }
}
