// Stand-in for androidx.activity's result contracts: the intents of the system photo picker, one item or several.
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import compat.SdkExtensionCheck
import mediarequest.VisualMediaRequest

class ActivityResultContracts {
    open class PickVisualMedia {
        /** A media type the picker shows: [mimeType] filters it; null shows images and videos. */
        interface VisualMediaType {
            val mimeType: String?
        }

        /** Images and videos. */
        class ImageAndVideo private constructor() : VisualMediaType {
            override val mimeType: String? get() = null

            companion object {
                @JvmField val INSTANCE = ImageAndVideo()
            }
        }

        /** The tab the picker opens on; [PhotosTab] is the photos tab. */
        sealed class DefaultTab(val tab: Int) {
            class PhotosTab private constructor() : DefaultTab(MediaStore.PICK_IMAGES_TAB_IMAGES) {
                companion object {
                    @JvmField val INSTANCE = PhotosTab()
                }
            }
        }

        /** The photo picker where the platform has one, else the document picker for images and videos. */
        open fun createIntent(context: Context, input: VisualMediaRequest): Intent {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33 || sdk >= 30 && SdkExtensionCheck.extensionVersion() >= 2) {
                val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                input.mediaType.mimeType?.let { intent.type = it }
                return intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_LAUNCH_TAB, input.defaultTab.tab)
            }
            return Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, input.mediaType.mimeType?.let { arrayOf(it) } ?: arrayOf("image/*", "video/*"))
        }
    }

    class PickMultipleVisualMedia(private val maxItems: Int) : PickVisualMedia() {
        override fun createIntent(context: Context, input: VisualMediaRequest): Intent {
            val intent = super.createIntent(context, input)
            return if (intent.action == MediaStore.ACTION_PICK_IMAGES)
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, minOf(maxItems, input.maxItems))
            else intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
    }
}
