// Plain stand-in for the app-events SDK's crash handler: installed as the default handler, it hands each uncaught throwable to the one it replaced.
package instrument

class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    /**
     * Saves no report, unlike the SDK.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        previous?.uncaughtException(t, e)
    }

    /** Sending saved crash reports: this SDK keeps none, so there is nothing to send. */
    object SavedReports {
        @JvmStatic
        fun send() {}
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: CrashHandler? = null
    }
}
