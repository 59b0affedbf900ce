/*
 * Extends the standard message codec with three tagged types for string-list lookups. writeValue
 * emits a one-byte tag and then encodes the payload by calling itself, either as an int or as a
 * two-element list. Nested custom values inside that list therefore get their own tags.
 * readValueOfType reads the tags back and rebuilds the objects, and it passes any other tag to the
 * base codec.
 */
package app.sharedpreferences

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import messaging.StandardMessageCodec

class SharedPreferencesMessageCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        // Bytes -127, -126 and -125 are the signed forms of tags 129, 130 and 131 written by writeValue;
        // other types fall to the base codec.
        when (type) {
            (-127).toByte() -> return (readValue(buffer) as Long?)
                ?.let { enumAsLong ->
                    StringListLookupResultType.values().firstOrNull { it.raw == enumAsLong.toInt() }
                }
            (-126).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // The element order must match the write side: file name first, then the
                // data-store flag.
                StringListLookupResult(
                    it[0] as String?, it[1] as Boolean
                )
            }

            (-125).toByte() -> return (readValue(buffer) as? List<*>)?.let {
                // Element 1 is already a StringListLookupResultType, because the writer nested the
                // enum and readValue decoded it through tag 129. A raw value that matches no enum
                // constant decodes as null.
                StringListLookupResultWithValue(
                    it[0] as String?, it[1] as StringListLookupResultType
                )
            }
        }
        // Tags other than the three above are decoded by the standard codec.
        return super.readValueOfType(type, buffer)
    }

    override fun writeValue(
        stream: ByteArrayOutputStream, value: Any?
    ) {
        when (value) {
            is StringListLookupResultType -> {
                // Tag first, then the raw int written through the recursive writeValue call.
                stream.write(129)
                writeValue(stream, value.raw)
            }

            is StringListLookupResult -> {
                stream.write(130)
                writeValue(
                    stream, listOf(value.fileName, value.useDataStore
                    )
                )
            }

            is StringListLookupResultWithValue -> {
                stream.write(131)
                writeValue(
                    stream, listOf(value.value, value.type
                    )
                )
            }
            else -> {
                super.writeValue(stream, value)
            }
        }
    }
}
