// Stand-in for image_picker_android's image resizer (Flutter plugin host code): scales and recompresses a picked image.
package imagepicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import kotlin.math.roundToInt

class ImageResizer(private val context: Context) {
    /**
     * A copy of the image in the cache folder, scaled down into [maxWidth] × [maxHeight] (aspect ratio kept, never
     * enlarged) and compressed at [quality]; the path itself when nothing is asked; null when the file is no image.
     */
    fun resizeIfNeeded(path: String, maxWidth: Double?, maxHeight: Double?, quality: Int): String? {
        if (maxWidth == null && maxHeight == null && quality !in 0..99) return path
        val image = File(path).inputStream().use { BitmapFactory.decodeStream(it) } ?: return null
        val scale = minOf(1.0, (maxWidth ?: Double.MAX_VALUE) / image.width, (maxHeight ?: Double.MAX_VALUE) / image.height)
        val scaled = Bitmap.createScaledBitmap(image, maxOf(1, (image.width * scale).roundToInt()),
            maxOf(1, (image.height * scale).roundToInt()), true)
        val file = File(context.cacheDir, "scaled_" + File(path).name)
        val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // No EXIF data is copied to the scaled file here, unlike the plugin's resizer.
        file.outputStream().use { scaled.compress(format, quality.coerceIn(0, 100), it) }
        return file.path
    }
}
