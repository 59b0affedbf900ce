// Stand-in for androidx.core's InputContentInfoCompat and InputConnectionCompat: the content an IME commits, and the
// input connection that hands such a commit to the app's listener.
package inputcontent

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo

class ContentInfo(@JvmField val impl: Impl) {
    interface Impl {
        fun requestPermission()
        fun unwrap(): Any?
        fun getDescription(): ClipDescription
        fun getContentUri(): Uri
        fun getLinkUri(): Uri?
    }

    /** The platform's InputContentInfo (API 25 and later). */
    class PlatformImpl(private val info: InputContentInfo) : Impl {
        override fun requestPermission() = info.requestPermission()
        override fun unwrap() = info
        override fun getDescription(): ClipDescription = info.description
        override fun getContentUri(): Uri = info.contentUri
        override fun getLinkUri(): Uri? = info.linkUri
    }
}

/** The app's side of an IME content commit: true if the content was taken. */
fun interface CommitContentListener {
    fun commitContent(info: ContentInfo, flags: Int, opts: Bundle?): Boolean
}

object InputConnectionCompat {
    /** The connection, with the IME's content commits handed to the listener. */
    @JvmStatic
    fun createWrapper(connection: InputConnection, listener: CommitContentListener): InputConnection =
        object : InputConnectionWrapper(connection, false) {
            // A declined commit is not passed on here; androidx falls back to the wrapped
            // connection.
            override fun commitContent(info: InputContentInfo, flags: Int, opts: Bundle?) =
                listener.commitContent(ContentInfo(ContentInfo.PlatformImpl(info)), flags, opts)
        }
}
