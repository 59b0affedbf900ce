package proto

import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import org.junit.Assert.*
import org.junit.Test

class VersionedKeyValueTest {
    private val registry = ExtensionRegistryLite.getEmptyRegistry()

    private fun parse(vararg bytes: Int) = VersionedKeyValue.parseFrom(ByteString.copyFrom(bytes.map { it.toByte() }.toByteArray()), registry)

    @Test
    fun writesAndParsesVersionAndKeyValue() {
        val message = parse(0x08, 0xAC, 0x02, 0x12, 3, 1, 2, 3)
        assertEquals(300, message.version)
        assertEquals(ByteString.copyFrom(byteArrayOf(1, 2, 3)), message.keyValue)
        VersionedKeyValue.setKeyValue(message, ByteString.copyFrom(byteArrayOf(9)))
        val back = VersionedKeyValue.parseFrom(message.toByteString(), registry)
        assertEquals(300, back.version)
        assertEquals(ByteString.copyFrom(byteArrayOf(9)), back.keyValue)
    }

    @Test
    fun bytesThatAreNoMessageThrow() {
        assertThrows(InvalidProtocolBufferException::class.java) { parse(0x12, 5, 1) }
        assertThrows(InvalidProtocolBufferException::class.java) { parse(0x0F) }
    }
}
