// Stand-in for media3's DASH media source: the manifest-processing step.
package androidx.media3.exoplayer.dash

class DashMediaSource {
    /** How often the manifest was processed, and whether a reload follows the latest. */
    var processed = 0
        private set
    var reloadScheduled = false
        private set

    fun processManifest(scheduleRefresh: Boolean) {
        processed++
        reloadScheduled = scheduleRefresh
    }
}
