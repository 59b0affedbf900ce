// Stand-ins for media3's source pieces: a progressive media period and its callback, and a sample queue's shared
// metadata with its DRM session reference.
package playback

class ProgressiveMediaPeriod {
    /** Released: no more loading is asked for. */
    @JvmField var released = false
    @JvmField var callback: Callback? = null

    fun interface Callback {
        /** The period asks to continue loading. */
        fun onContinueLoadingRequested(period: ProgressiveMediaPeriod)
    }
}

class SampleQueue {
    class SharedSampleMetadata(@JvmField val drmSessionReference: Reference)

    fun interface Reference {
        fun release()
    }
}
