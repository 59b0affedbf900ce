// Stand-in for path_provider_android's host side (Flutter plugin host code): the app's directories.
package pathprovider

import android.content.Context
import core.PigeonErrors

class PathProviderHost(@JvmField val context: Context)

object PathMessages {
    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}
