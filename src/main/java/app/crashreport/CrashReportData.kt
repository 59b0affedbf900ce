package app.crashreport

import com.facebook.FacebookSdk
import java.io.File
import org.json.JSONObject

/**
 * One crash report: its type, time and the throwable's stack; save() writes it as JSON under the
 * app's files dir, in instrument/.
 */
class CrashReportData(val type: Type, val timestamp: Long, val reason: String?, val stack: String?) {
    enum class Type { FensaTix }

    object Builder {
        @JvmStatic
        fun build(t: Throwable?, type: Type): CrashReportData =
            CrashReportData(type, System.currentTimeMillis(), t?.toString(), t?.stackTraceToString())
    }

    fun save(): File {
        // mkdirs is harmless when instrument/ already exists.
        val dir = File(FacebookSdk.getApplicationContext().filesDir, "instrument").apply { mkdirs() }
        // org.json's put drops a key whose value is null, so a report without a throwable has no
        // reason or callstack.
        val json = JSONObject().put("type", type.name).put("timestamp", timestamp)
            .put("reason", reason).put("callstack", stack)
        // Two reports in the same millisecond share a file name, and the later one overwrites the
        // earlier.
        return File(dir, "crash_log_$timestamp.json").apply { writeText(json.toString()) }
    }
}
