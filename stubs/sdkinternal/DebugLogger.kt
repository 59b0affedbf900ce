// Plain stand-in for the app-events SDK's logger: a formatted message to the Android log.
package sdkinternal

import android.util.Log
import network.LoggingBehavior

object DebugLogger {
    object Printer {
        @JvmStatic
        fun log(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
            Log.d(tag, "$behavior: " + String.format(format, *args))
        }
    }
}
