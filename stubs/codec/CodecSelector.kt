// Stand-in for media3's decoder selection (MediaCodecUtil, MediaCodecInfo): a decoder's MIME type and largest video
// size, the formats it takes, and the MIME type a decoder of another format may also play.
package codec

import media.TrackFormat

/**
 * isFormatSupported checks only size; media3 also checks codec profile and level.
 */
class CodecInfo(@JvmField val name: String, @JvmField val mimeType: String, private val maxWidth: Int, private val maxHeight: Int) {
    /** Whether the decoder takes the format: one no larger than its largest size (audio has no size). */
    fun isFormatSupported(format: TrackFormat, checkPerformance: Boolean) = format.width <= maxWidth && format.height <= maxHeight
}

object CodecSelector {
    /** A decoder's score for a track; decoders of higher score come first. */
    fun interface ScoreProvider {
        fun getScore(candidate: Any?): Int
    }

    /** E-AC-3 JOC plays on an E-AC-3 decoder; Dolby Vision on the decoder of its base layer (HEVC, AVC or AV1). */
    @JvmStatic
    fun getAlternativeMimeType(format: TrackFormat): String? = when (format.sampleMimeType) {
        "audio/eac3-joc" -> "audio/eac3"
        "video/dolby-vision" -> when (format.codecs?.substringBefore('.')) {
            "dvhe", "dvh1" -> "video/hevc"
            "dvav", "dva1" -> "video/avc"
            "dav1" -> "video/av01"
            else -> null
        }
        else -> null
    }
}
