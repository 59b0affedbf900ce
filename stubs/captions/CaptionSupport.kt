// Plain stand-in for media3's CEA caption helper (a media decoder): hands an SEI payload to each caption output.
package captions

import mediautil.ByteReader

object CaptionSupport {
    @JvmStatic
    fun consume(presentationTimeUs: Long, buffer: ByteReader, outputs: List<(Long, ByteArray) -> Unit>) {
        // media3 parses out only the caption bytes.
        val payload = buffer.data.copyOfRange(buffer.position, buffer.data.size)
        buffer.position = buffer.data.size
        outputs.forEach { it(presentationTimeUs, payload) }
    }
}
