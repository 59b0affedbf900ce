// Plain stand-in for the app-events SDK's crash handler (obfuscated K5.c_2): installed as the default handler, it hands each uncaught throwable to the one it replaced.
package K5

class c_2(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        previous?.uncaughtException(t, e)
    }

    /** Sending saved crash reports: this SDK keeps none, so there is nothing to send. */
    object a_2 {
        @JvmStatic
        fun a() {}
    }

    companion object {
        @JvmField
        val b = Any()

        @JvmField
        var c: c_2? = null
    }
}
