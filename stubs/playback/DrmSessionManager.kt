// Stand-in for media3's DRM session manager: the reference a preacquired session is released through.
package playback

class DrmSessionManager {
    interface DrmSessionReference {
        fun release()
    }
}
