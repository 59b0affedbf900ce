package app.sharedpreferences

import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SharedPreferencesMessageCodecTest {
    private val codec = SharedPreferencesMessageCodec()

    private fun roundTrip(value: Any?) = codec.decodeMessage(codec.encodeMessage(value))

    @Test
    fun lookupResultsRoundTrip() {
        val values = listOf(
            StringListLookupResultType.PLATFORM_ENCODED,
            StringListLookupResult("a", true),
            StringListLookupResultWithValue("[\"x\"]", StringListLookupResultType.JSON_ENCODED)
        )
        // Custom result types must round trip by value, including inside a list.
        assertEquals(values, roundTrip(values))
    }

    @Test
    fun otherValuesGoToTheStandardCodec() {
        val map = mapOf("k" to listOf(null, true, 7L, 2.5, "s"), "n" to (1L shl 40))
        assertEquals(map, roundTrip(map))
        assertArrayEquals(byteArrayOf(1, 2), roundTrip(byteArrayOf(1, 2)) as ByteArray)
        // An Int comes back as a Long, so the expected value is 5L.
        assertEquals(5L, roundTrip(5))
    }

    @Test
    fun unknownRawOrNonListBodyDecodesToNull() {
        // Neither body throws; each one decodes to null.
        assertNull(codec.decodeMessage(ByteBuffer.wrap(byteArrayOf(-127, 4, 9, 0, 0, 0, 0, 0, 0, 0))))
        assertNull(codec.decodeMessage(ByteBuffer.wrap(byteArrayOf(-126, 0))))
    }
}
