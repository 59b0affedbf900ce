// Plain stand-in for the app-events SDK's internals: fetched app settings, utility and validation, report file filter.
package sdkinternal

import java.io.File
import java.io.FilenameFilter
import org.json.JSONArray
import org.json.JSONObject

object FetchedAppSettingsManager {
    /** An app's settings as the server sends them: blocklist and protected-mode parameters. */
    class Settings(@JvmField val blocklist: JSONObject?, @JvmField val protectedModeStandardParams: JSONArray?)

    /** The settings the server holds, by app id. */
    @JvmField
    val byApp = HashMap<String, Settings>()

    /**
     * forceRequery is ignored here; the SDK fetches fresh settings from the server when it is
     * true.
     */
    @JvmStatic
    fun queryAppSettings(appId: String, forceRequery: Boolean): Settings? = byApp[appId]
}

object Utility {
    /** Whether the user limited data processing. */
    @JvmField
    var restricted = false

    @JvmStatic
    fun isDataProcessingRestricted() = restricted

    @JvmStatic
    fun convertJSONArrayToHashSet(array: JSONArray?): HashSet<String>? =
        array?.let { a -> (0 until a.length()).mapTo(HashSet()) { a.getString(it) } }
}

object Validate {
    /** A batch must hold requests, none of them null. */
    @JvmStatic
    fun notEmptyAndContainsNoNulls(requests: Collection<*>) = require(requests.isNotEmpty() && null !in requests) { "Container cannot be empty or hold null" }
}

/** Picks the report files of one kind in the report directory: kind 1, the error reports. */
class ReportFileFilter(kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String) = name.matches(Regex("error_log_[0-9]+\\.json"))
}
