// Stand-in for image_picker_android's host side (Flutter plugin host code): the activity it picks for, the pending call,
// the pick's result, its messages.
package imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import app.webbridge.WebBridgeException
import compat.SdkExtensionCheck
import core.PigeonCodec
import core.PigeonReply
import engine.FlutterEngine
import java.io.File

typealias MediaResultReply = PigeonReply

/** The plugin, attached to [host] when it runs in an activity. */
class PickerPlugin(host: ComponentActivity?) {
    val activityState = host?.let { ActivityState(it) }

    class ActivityState(private val host: ComponentActivity) {
        /** The activity while it is alive; once destroyed the plugin is detached from it. */
        val activity get() = host.takeUnless { it.isDestroyed }

        val delegate = ImagePickerDelegate(host)
    }
}

typealias PickerDelegate = ImagePickerDelegate

class ImagePickerDelegate(@JvmField val activity: ComponentActivity) : FlutterEngine.ActivityResultListener {
    /** Told the path of a captured image once it is on disk. */
    fun interface PathReadyListener {
        fun onPathReady(filePath: String)
    }

    class PendingCall(@JvmField val imageOptions: PickerMessages.ImageOptions?, @JvmField val videoOptions: Any?, @JvmField val reply: MediaResultReply)

    @JvmField val pendingCallLock = Any()
    @JvmField var pendingCall: PendingCall? = null
    @JvmField val imageResizer = ImageResizer(activity)

    /** The paths of a pick that finished with no call waiting, kept for the Dart side to retrieve. */
    @JvmField var lostResult: List<String>? = null

    /** Holds the call until the picked media arrive; false while another call is pending. */
    fun setPendingCall(imageOptions: PickerMessages.ImageOptions?, videoOptions: Any?, reply: MediaResultReply): Boolean =
        synchronized(pendingCallLock) {
            if (pendingCall != null) return false
            pendingCall = PendingCall(imageOptions, videoOptions, reply)
            true
        }

    /** Answers the pending call with the image's path (none if null) and clears it; with no call waiting, keeps it. */
    fun finishWithPath(path: String?) = finishWithPaths(listOfNotNull(path))

    /** Answers the pending call with [paths] and clears it; with no call waiting, keeps them. */
    fun finishWithPaths(paths: List<String>) {
        val call = synchronized(pendingCallLock) { pendingCall.also { pendingCall = null } }
        // Kept in memory only here; the plugin's cache keeps lost results in shared preferences.
        if (call == null) lostResult = paths else call.reply.success(paths)
    }

    /** Takes the result of the pick that pickMedia started (request 2347): the picked items' paths, none when cancelled. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 2347) return false
        val clip = data?.clipData
        val uris = if (clip != null) List(clip.itemCount) { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
        // Paths go back unresized here; the plugin scales images by the pending call's options.
        finishWithPaths(if (resultCode == Activity.RESULT_OK) uris.map(::pathOf) else emptyList())
        return true
    }

    /** A file's own path; a content item is copied into the cache folder under its last path segment. */
    private fun pathOf(uri: Uri): String {
        if (uri.scheme == "file") return uri.path!!
        val file = File(activity.cacheDir, uri.lastPathSegment!!)
        activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    companion object {
        @JvmStatic
        fun finishWithAlreadyActive(reply: MediaResultReply) =
            reply.error(PickerMessages.PickerError("already_active", "Image picker is already active"))
    }
}

object PickerMessages {
    class ImageOptions(val maxWidth: Double?, val maxHeight: Double?, val quality: Long)

    /** The media selection: [type] holds its image options. */
    class SourceSpec(val type: ImageOptions?)

    class MediaOptions(val allowMultiple: Boolean, val usePhotoPicker: Boolean, val limit: Long?)

    @JvmStatic
    fun PickerError(code: String, message: String?) = WebBridgeException(code, message, null)

    @JvmField val codec = PigeonCodec(mapOf(
        129 to { it: List<Any?> -> SourceSpec(it[0] as ImageOptions?) },
        130 to { it: List<Any?> -> ImageOptions(it[0] as Double?, it[1] as Double?, it[2] as Long) },
        131 to { it: List<Any?> -> MediaOptions(it[0] as Boolean, it[1] as Boolean, it[2] as Long?) }))
}

object PickLimits {
    /** The number of items a multiple pick may return: the options' limit, within the platform's. */
    @JvmStatic
    fun maxItems(options: PickerMessages.MediaOptions): Int {
        val sdk = Build.VERSION.SDK_INT
        val platform = if (sdk >= 33 || sdk >= 30 && SdkExtensionCheck.extensionVersion() >= 2)
            MediaStore.getPickImagesMaxLimit() else Int.MAX_VALUE
        return options.limit?.takeIf { it < platform }?.toInt() ?: platform
    }
}
