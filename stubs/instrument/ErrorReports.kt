// Plain stand-in for the app-events SDK's error reports: a report entry, their order and the upload callback.
package instrument

import java.io.File
import org.json.JSONObject

/** One error report: its file name, message and time. */
class ErrorReportData {
    @JvmField var filename: String? = null
    @JvmField var errorMessage: String? = null
    @JvmField var timestamp: Long? = null

    override fun toString() = JSONObject().put("error_message", errorMessage).put("timestamp", timestamp).toString()
}

/** Orders reports newest first. */
class ErrorReportComparator(kind: Int) : Comparator<ErrorReportData> {
    override fun compare(x: ErrorReportData, y: ErrorReportData) = (y.timestamp ?: 0L).compareTo(x.timestamp ?: 0L)
}

/** Deletes the sent reports' files once the server answered. */
class ErrorReportsUploadCallback(private val reports: List<ErrorReportData>) : com.facebook.GraphRequest.Callback {
    override fun onCompleted(response: com.facebook.GraphRequest.Response) {
        // Any JSON answer deletes here; the SDK also requires its success flag.
        if (response.jsonObject != null) reports.forEach { File(InstrumentUtility.getInstrumentReportDir(), it.filename!!).delete() }
    }
}
