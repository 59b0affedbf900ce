// Stand-in for url_launcher_android's host side (Flutter plugin host code): the context it launches from.
package urllauncher

import android.content.Context
import core.PigeonErrors

class UrlLauncherHost(@JvmField val applicationContext: Context)

object LauncherMessages {
    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}
