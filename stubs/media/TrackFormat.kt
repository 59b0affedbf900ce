// Stand-in for media3's Format: a track's sample MIME type, codecs string and video size (-1 when it has none).
package media

class TrackFormat(
    @JvmField val sampleMimeType: String?,
    @JvmField val codecs: String? = null,
    @JvmField val width: Int = -1,
    @JvmField val height: Int = -1
)
