// Stand-in for the Flutter engine's standard message codec: null, booleans, numbers, strings, bytes, lists and maps.
package messaging

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class StandardMessageCodec : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val stream = ByteArrayOutputStream()
        writeValue(stream, message)
        return ByteBuffer.allocateDirect(stream.size()).put(stream.toByteArray()).apply { flip() }
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        message.order(ByteOrder.nativeOrder())
        val value = readValue(message)
        require(!message.hasRemaining()) { "Message corrupted" }
        return value
    }

    /** Writes one value: its type tag, then its body. */
    open fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        // Unlike Flutter's codec, BigInteger and int, long, float and double arrays are not
        // handled here and throw.
        when (value) {
            null -> stream.write(NULL.toInt())
            true -> stream.write(TRUE.toInt())
            false -> stream.write(FALSE.toInt())
            is Int, is Short, is Byte -> { stream.write(INT.toInt()); bytes(stream, 4) { putInt((value as Number).toInt()) } }
            is Long -> { stream.write(LONG.toInt()); bytes(stream, 8) { putLong(value) } }
            is Float, is Double -> {
                stream.write(DOUBLE.toInt()); align(stream, 8)
                bytes(stream, 8) { putDouble((value as Number).toDouble()) }
            }
            is String -> blob(stream, STRING, value.toByteArray(Charsets.UTF_8))
            is ByteArray -> blob(stream, BYTES, value)
            is List<*> -> { stream.write(LIST.toInt()); size(stream, value.size); value.forEach { writeValue(stream, it) } }
            is Map<*, *> -> {
                stream.write(MAP.toInt()); size(stream, value.size)
                value.forEach { (key, v) -> writeValue(stream, key); writeValue(stream, v) }
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    /** Reads one value: its type tag, then the body of that type. */
    fun readValue(buffer: ByteBuffer): Any? {
        require(buffer.hasRemaining()) { "Message corrupted" }
        return readValueOfType(buffer.get(), buffer)
    }

    /**
     * Flutter's Java codec reads INT back as an Int; this one widens it. Tags of the unhandled
     * types read as corrupted here.
     */
    open fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
        NULL -> null
        TRUE -> true
        FALSE -> false
        // Dart's ints are 64-bit, so a 32-bit one is read back as Long, as pigeon's readers take it.
        INT -> buffer.getInt().toLong()
        LONG -> buffer.getLong()
        DOUBLE -> { align(buffer, 8); buffer.getDouble() }
        STRING -> String(blob(buffer), Charsets.UTF_8)
        BYTES -> blob(buffer)
        LIST -> MutableList(size(buffer)) { readValue(buffer) }
        MAP -> { val map = HashMap<Any?, Any?>(); repeat(size(buffer)) { map[readValue(buffer)] = readValue(buffer) }; map }
        else -> throw IllegalArgumentException("Message corrupted")
    }

    private fun bytes(stream: ByteArrayOutputStream, n: Int, put: ByteBuffer.() -> Unit) {
        stream.write(ByteBuffer.allocate(n).order(ByteOrder.nativeOrder()).apply(put).array())
    }

    private fun size(stream: ByteArrayOutputStream, n: Int) = when {
        n < 254 -> stream.write(n)
        n <= 0xffff -> { stream.write(254); bytes(stream, 2) { putChar(n.toChar()) } }
        else -> { stream.write(255); bytes(stream, 4) { putInt(n) } }
    }

    private fun size(buffer: ByteBuffer): Int = when (val b = buffer.get().toInt() and 0xff) {
        254 -> buffer.getChar().code
        255 -> buffer.getInt()
        else -> b
    }

    private fun blob(stream: ByteArrayOutputStream, tag: Byte, data: ByteArray) {
        stream.write(tag.toInt()); size(stream, data.size); stream.write(data)
    }

    private fun blob(buffer: ByteBuffer): ByteArray = ByteArray(size(buffer)).also { buffer.get(it) }

    private fun align(stream: ByteArrayOutputStream, n: Int) {
        repeat((n - stream.size() % n) % n) { stream.write(0) }
    }

    private fun align(buffer: ByteBuffer, n: Int) {
        buffer.position(buffer.position() + (n - buffer.position() % n) % n)
    }

    companion object {
        private const val NULL: Byte = 0
        private const val TRUE: Byte = 1
        private const val FALSE: Byte = 2
        private const val INT: Byte = 3
        private const val LONG: Byte = 4
        private const val DOUBLE: Byte = 6
        private const val STRING: Byte = 7
        private const val BYTES: Byte = 8
        private const val LIST: Byte = 12
        private const val MAP: Byte = 13
    }
}
