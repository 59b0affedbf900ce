// Stand-in for a text event source: it hands each text to its listeners.
package events

class TextDispatcher {
    fun interface Listener {
        fun onText(text: String?)
    }

    @JvmField val listeners = ArrayList<Listener>()

    fun dispatch(text: String?) = listeners.forEach { it.onText(text) }
}
