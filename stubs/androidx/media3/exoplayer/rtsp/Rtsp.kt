// Plain stand-in for media3's RTSP client internals (obfuscated names; a media player): the session's message listener,
// the response it handles, and the session's track store.
package androidx.media3.exoplayer.rtsp

/** A listener slot. */
class b_2(@JvmField val c: Slot)

class Slot(@JvmField var value: Any?)

/** A response: its track key ([c]) and texture ([n]). */
class a_2(private val key: Any?, private val texture: Any?) {
    fun c() = key

    fun n() = texture
}

class f_2 {
    class Store {
        @JvmField val c = HashMap<Any?, Any?>()
    }

    class Tracks {
        @JvmField val E = Store()
    }

    @JvmField val d = Tracks()

    /** Set once a track's texture arrived. */
    @JvmField var R = false

    /** The number of times the session went on to its next step. */
    @JvmField var steps = 0

    fun y() {
        steps++
    }

    /** The session's message listener: the last session id it saw. */
    class d_2(@JvmField val `this$0`: f_2) {
        @JvmField var c: String? = null
    }
}
