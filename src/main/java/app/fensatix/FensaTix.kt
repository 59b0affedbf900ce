/*
 * Records objects whose code has thrown, in a set keyed by weak references so entries drop once
 * the object is collected. When auto-logging of app events is on, it also passes the throwable to
 * crash reporting. Nothing happens until enabled is true.
 */
package app.fensatix

import app.crashreport.CrashReportData
import app.crashreport.TypeUtils
import com.facebook.UserSettingsManager
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled = false

    @JvmStatic
    fun handleThrowable(obj: Any, throwable: Throwable?) {
        if (!enabled) return

        shieldedObjects.add(obj)

        if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
            TypeUtils.onCrash(throwable)
            CrashReportData.Builder.build(throwable, CrashReportData.Type.FensaTix).save()
        }
    }

    @JvmStatic
    fun isObjectCrashing(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
