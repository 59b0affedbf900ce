// Stand-ins for media3's codec pieces: the asynchronous codec callback's flush bookkeeping, a codec's info, and the
// codec-ranking function (MediaCodecUtil.ScoreProvider).
package codec

class AsynchronousMediaCodecCallback {
    @JvmField val lock = Any()

    /** Shut down: flushes are no longer counted. */
    @JvmField var shutDown = false

    /** Flushes asked for and not yet completed. */
    @JvmField var pendingFlushCount = 0
    @JvmField var internalException: IllegalStateException? = null

    /** Completed flushes, each of which restarted the codec. */
    @JvmField var flushes = 0

    fun flushInternal() {
        flushes++
    }
}

class MediaCodecInfo(@JvmField val name: String)

class MediaCodecUtil {
    fun interface ScoreProvider<T> {
        fun getScore(info: T): Int
    }
}
