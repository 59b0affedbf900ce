// Stand-in for media3's bitmap util: decodes image bytes with BitmapFactory.
package mediautil

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Unlike media3's decode, this applies no EXIF orientation to the decoded bitmap.
 */
object BitmapUtil {
    /** Decodes the first [length] bytes of [data]; bytes that are no image throw media.ParserException. */
    @JvmStatic
    fun decode(length: Int, data: ByteArray?): Bitmap =
        BitmapFactory.decodeByteArray(data, 0, length) ?: throw media.ParserException("Could not decode image data")
}
