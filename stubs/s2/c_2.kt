// Stand-in for media3's bitmap util (obfuscated s2.c_2): decodes image bytes with BitmapFactory.
package s2

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object c_2 {
    /** Decodes the first [length] bytes of [data]; bytes that are no image throw n2.s_2. */
    @JvmStatic
    fun a(length: Int, data: ByteArray?): Bitmap =
        BitmapFactory.decodeByteArray(data, 0, length) ?: throw n2.s_2("Could not decode image data")
}
