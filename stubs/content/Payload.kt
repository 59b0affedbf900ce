// Stand-in for androidx.core's ContentInfoCompat and ViewCompat.performReceiveContent: content handed to a view, and
// the part of it the view left.
package content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

class Payload(@JvmField val clip: ClipData, @JvmField val source: Int, @JvmField val linkUri: Uri?, @JvmField val extras: Bundle?) {
    interface Builder {
        fun setLinkUri(uri: Uri?)
        fun setExtras(extras: Bundle?)
        fun build(): Payload
    }

    open class CompatBuilder : Builder {
        lateinit var clip: ClipData
        var source = 0
        private var linkUri: Uri? = null
        private var extras: Bundle? = null

        override fun setLinkUri(uri: Uri?) {
            linkUri = uri
        }

        override fun setExtras(extras: Bundle?) {
            this.extras = extras
        }

        override fun build() = Payload(clip, source, linkUri, extras)
    }

    /** The builder of API 31 and later, where the platform's ContentInfo carries the payload. */
    class PlatformBuilder(clip: ClipData, source: Int) : CompatBuilder() {
        init {
            this.clip = clip
            this.source = source
        }
    }
}

object ContentDispatch {
    /** Hands the payload to the view's receive-content listener, then its own handling (API 31 and later): what is left, or null. */
    @JvmStatic
    fun performReceiveContent(view: View, payload: Payload): Payload? {
        // Unlike ViewCompat, this stub calls the API 31 View method directly, with no older-API
        // path.
        val info = ContentInfo.Builder(payload.clip, payload.source).setLinkUri(payload.linkUri).setExtras(payload.extras).build()
        return view.performReceiveContent(info)?.let { Payload(it.clip, it.source, it.linkUri, it.extras) }
    }
}
