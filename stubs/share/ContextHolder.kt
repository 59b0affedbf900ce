// Stand-in for share_plus's plugin host (the Share object): the context it shares from.
package share

import android.app.Activity
import android.content.Context

class ContextHolder(private val applicationContext: Context) {
    var activity: Activity? = null

    /** The attached activity, or else the application context. */
    val context: Context
        get() = activity ?: applicationContext
}
