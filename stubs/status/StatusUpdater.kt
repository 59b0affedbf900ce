// Plain stand-in for a Play-services status updater run after a fetch (status.StatusUpdater): nothing to update here.
package status

import android.content.Context

object StatusUpdater {
    @JvmStatic
    fun update(context: Context?) {
    }
}
