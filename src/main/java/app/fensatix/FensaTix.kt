package app.fensatix

import app.crashreport.CrashReportData
import app.crashreport.TypeUtils
import com.facebook.UserSettingsManager
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    /**
     * Weak keys let shielded objects be garbage-collected; membership never keeps one alive.
     */
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled = false

    @JvmStatic
    fun handleThrowable(o: Any, t: Throwable?) {
        if (!enabled) return

        // Marked before reporting, so isObjectCrashing turns true even when no report is saved.
        shieldedObjects.add(o)

        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
            TypeUtils.onCrash(t)
            CrashReportData.Builder.build(t, CrashReportData.Type.FensaTix).save()
        }
    }

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }
}
