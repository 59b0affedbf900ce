// Plain stand-in for media3's RTSP client internals (a media player): the session's message listener, the response it
// handles, and the session's track store.
package androidx.media3.exoplayer.rtsp

/** Holds the slot of the session's message listener. */
class ListenerHolder(@JvmField val slot: Slot)

class Slot(@JvmField var value: Any?)

/** A response: its track key and texture. */
class RtspResponse(private val key: Any?, private val texture: Any?) {
    fun key() = key

    fun texture() = texture
}

class RtspSession {
    class Store {
        @JvmField val entries = HashMap<Any?, Any?>()
    }

    class Tracks {
        @JvmField val store = Store()
    }

    @JvmField val tracks = Tracks()

    /** Set once a track's texture arrived. */
    @JvmField var textureReceived = false

    /** The number of times the session went on to its next step. */
    @JvmField var steps = 0

    fun nextStep() {
        steps++
    }

    /** The session's message listener: the last session id it saw. */
    class MessageListener(@JvmField val `this$0`: RtspSession) {
        @JvmField var sessionId: String? = null
    }
}
