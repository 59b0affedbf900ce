// Plain stand-in for the app-events SDK's internals (obfuscated G5): fetched app settings, utility and validation, report file filter.
package G5

import java.io.File
import java.io.FilenameFilter
import org.json.JSONArray
import org.json.JSONObject

object r_2 {
    /** An app's settings as the server sends them: blocklist (r) and protected-mode parameters (s). */
    class Settings(@JvmField val r: JSONObject?, @JvmField val s: JSONArray?)

    /** The settings the server holds, by app id. */
    @JvmField
    val byApp = HashMap<String, Settings>()

    @JvmStatic
    fun k(appId: String, forceRequery: Boolean): Settings? = byApp[appId]
}

object G_2 {
    /** Whether the user limited data processing. */
    @JvmField
    var restricted = false

    @JvmStatic
    fun y() = restricted

    @JvmStatic
    fun g(array: JSONArray?): HashSet<String>? =
        array?.let { a -> (0 until a.length()).mapTo(HashSet()) { a.getString(it) } }
}

object H_2 {
    /** A batch must hold requests, none of them null. */
    @JvmStatic
    fun c(requests: Collection<*>) = require(requests.isNotEmpty() && null !in requests) { "Container cannot be empty or hold null" }
}

/** Picks the report files of one kind in the report directory: kind 1, the error reports. */
class F_2(kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String) = name.matches(Regex("error_log_[0-9]+\\.json"))
}
