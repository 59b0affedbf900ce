// Stand-in for the Flutter engine's message codec interface: a value to bytes and back.
package messaging

import java.nio.ByteBuffer

interface MessageCodec<T> {
    fun encodeMessage(message: T?): ByteBuffer?

    fun decodeMessage(message: ByteBuffer?): T?
}
