// Plain stand-in for the app-events SDK's instrument reports: the report directory, its crash-shield reports and their upload.
package instrument

import com.facebook.GraphRequest
import java.io.File
import java.io.FilenameFilter
import org.json.JSONArray
import org.json.JSONObject

/** The exception analyzer's switch. */
object ExceptionAnalyzer {
    @JvmField
    var enabled = false
}

object InstrumentUtility {
    /** The directory the reports are saved in (where app.crashreport writes them). */
    @JvmStatic
    fun getInstrumentReportDir(): File? = File(com.facebook.FacebookSdk.getApplicationContext().filesDir, "instrument").takeIf { it.isDirectory || it.mkdirs() }

    /** The JSON of a report file, or null if it has none. */
    @JvmStatic
    fun readFile(name: String): JSONObject? = try {
        JSONObject(File(getInstrumentReportDir(), name).readText())
    } catch (e: Exception) {
        null
    }

    /** Posts reports of one type to the app's instruments edge. */
    @JvmStatic
    fun sendReports(type: String, reports: JSONArray, callback: GraphRequest.Callback) {
        val request = GraphRequest.Companion.newPostRequest(null, com.facebook.FacebookSdk.getApplicationId() + "/instruments", JSONObject().put(type, reports.toString()), callback)
        com.facebook.GraphRequestAsyncTask(com.facebook.GraphRequestBatch(listOf(request))).executeOnExecutor(com.facebook.FacebookSdk.getExecutor())
    }
}

/** Picks the crash-shield report files. */
class CrashReportFileFilter : FilenameFilter {
    override fun accept(dir: File, name: String) = name.matches(Regex("crash_log_[0-9]+\\.json"))
}

/** A saved report: valid when it holds a call stack and a time. */
class InstrumentData(@JvmField val file: File, private val json: JSONObject?) {
    fun isValid() = json != null && json.has("callstack") && json.has("timestamp")

    override fun toString() = json.toString()

    companion object Builder {
        @JvmStatic
        fun load(file: File) = InstrumentData(file, try { JSONObject(file.readText()) } catch (e: Exception) { null })
    }
}

/** Deletes a report once the server answered. */
class ReportUploadCallback(private val report: InstrumentData, kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphRequest.Response) {
        // Any JSON answer deletes the report here; the SDK also checks its success flag.
        if (response.jsonObject != null) report.file.delete()
    }
}
