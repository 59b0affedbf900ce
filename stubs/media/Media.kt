// Stand-in for media player pieces: load event types (callbacks'), a value consumer (functions'), and its log.
package media

typealias LoadEventInfo = callbacks.LoadInfo

typealias MediaLoadData = callbacks.LoadData

typealias Consumer = functions.ValueConsumer<Any?>

object Log {
    @JvmStatic
    fun warn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }
}
