package app.crashreport

import android.util.Log

object TypeUtils {
    /** Logs the crash that a shielded object threw. */
    @JvmStatic
    fun onCrash(t: Throwable?) {
        // The throwable is logged, not rethrown.
        Log.w("FensaTix", "shielded object crashed", t)
    }
}
