// Plain stand-in for the app-events SDK's error reports (obfuscated M5): a report entry, their order and the upload callback.
package M5

import java.io.File
import org.json.JSONObject

/** One error report: its file name, message and time. */
class a_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
    @JvmField var c: Long? = null

    override fun toString() = JSONObject().put("error_message", b).put("timestamp", c).toString()
}

/** Orders reports newest first. */
class b_2(kind: Int) : Comparator<a_2> {
    override fun compare(x: a_2, y: a_2) = (y.c ?: 0L).compareTo(x.c ?: 0L)
}

/** Deletes the sent reports' files once the server answered. */
class c_2(private val reports: List<a_2>) : com.facebook.GraphRequest.Callback {
    override fun onCompleted(response: com.facebook.GraphRequest.Response) {
        if (response.jsonObject != null) reports.forEach { File(I5.g_2.b(), it.a!!).delete() }
    }
}
