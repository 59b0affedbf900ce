// Stand-in for media player pieces: load event types, a value consumer, and its log.
package media

class LoadEventInfo

class MediaLoadData

fun interface Consumer {
    fun accept(value: Any?)
}

object Log {
    @JvmStatic
    fun warn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
