// Plain stand-in for media3's user-data SEI reader (a media decoder): its caption outputs.
package extractor

class UserDataSeiReader {
    @JvmField val outputs = ArrayList<(Long, ByteArray) -> Unit>()
}
