// Stand-in for media3's SEI message queue: its consumer of timed SEI payloads.
package mediautil

interface SeiQueue {
    fun interface SeiConsumer {
        fun consume(presentationTimeUs: Long, buffer: ByteReader)
    }
}

/** Bytes read from [position] on. */
class ByteReader(@JvmField val data: ByteArray) {
    @JvmField var position = 0
}
