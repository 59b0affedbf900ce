// Stand-in for media3's common utilities: the platform's SDK level.
package mediautil

import android.os.Build

object Util {
    @JvmField val SDK_INT = Build.VERSION.SDK_INT
}
