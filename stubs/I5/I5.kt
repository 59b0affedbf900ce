// Plain stand-in for the app-events SDK's instrument reports (obfuscated I5): the report directory, its crash-shield reports and their upload.
package I5

import com.facebook.GraphRequest
import java.io.File
import java.io.FilenameFilter
import org.json.JSONArray
import org.json.JSONObject

/** The exception analyzer's switch. */
object b_2 {
    @JvmField
    var a = false
}

object g_2 {
    /** The directory the reports are saved in (where app.crashreport writes them). */
    @JvmStatic
    fun b(): File? = File(com.facebook.FacebookSdk.getApplicationContext().filesDir, "instrument").takeIf { it.isDirectory || it.mkdirs() }

    /** The JSON of a report file, or null if it has none. */
    @JvmStatic
    fun e(name: String): JSONObject? = try {
        JSONObject(File(b(), name).readText())
    } catch (e: Exception) {
        null
    }

    /** Posts reports of one type to the app's instruments edge. */
    @JvmStatic
    fun f(type: String, reports: JSONArray, callback: GraphRequest.Callback) {
        val request = GraphRequest.Companion.newPostRequest(null, com.facebook.FacebookSdk.getApplicationId() + "/instruments", JSONObject().put(type, reports.toString()), callback)
        com.facebook.GraphRequestAsyncTask(com.facebook.GraphRequestBatch(listOf(request))).executeOnExecutor(com.facebook.FacebookSdk.getExecutor())
    }
}

/** Picks the crash-shield report files. */
class f_2 : FilenameFilter {
    override fun accept(dir: File, name: String) = name.matches(Regex("crash_log_[0-9]+\\.json"))
}

/** A saved report: valid when it holds a call stack and a time. */
class c_2(@JvmField val file: File, private val json: JSONObject?) {
    fun a() = json != null && json.has("callstack") && json.has("timestamp")

    override fun toString() = json.toString()

    companion object a_2 {
        @JvmStatic
        fun c(file: File) = c_2(file, try { JSONObject(file.readText()) } catch (e: Exception) { null })
    }
}

/** Deletes a report once the server answered. */
class a_2(private val report: c_2, kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphRequest.Response) {
        if (response.jsonObject != null) report.file.delete()
    }
}
