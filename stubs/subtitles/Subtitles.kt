// Stand-in for media3's subtitle extractor (renamed): the cues a parser hands it, the samples it keeps and writes out,
// and the encoder of a sample's cues.
package subtitles

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** Cues shown from [startTimeUs] for [durationUs]. */
class TimedCues(@JvmField val startTimeUs: Long, @JvmField val cues: List<CharSequence>, @JvmField val durationUs: Long)

/** The extractor: samples before [startLimitUs] (a seek position; -9223372036854775807 when unset) are kept, not written. */
class ValueHolder(@JvmField val startLimitUs: Long) {
    class Sample(@JvmField val timeUs: Long, @JvmField val data: ByteArray)

    @JvmField val samples = ArrayList<Sample>()

    /** The samples written to the track output. */
    @JvmField val output = ArrayList<Sample>()

    fun emit(sample: Sample) {
        output.add(sample)
    }
}

object CueEncoder {
    /** The cues' texts and their duration, as a sample's bytes. */
    @JvmStatic
    fun encode(cues: List<CharSequence>, durationUs: Long): ByteArray {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeLong(durationUs)
            out.writeInt(cues.size)
            cues.forEach { out.writeUTF(it.toString()) }
        }
        return bytes.toByteArray()
    }
}
