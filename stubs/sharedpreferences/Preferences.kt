// Stand-in for shared_preferences_android's host side (Flutter plugin host code): the app's preferences, legacy and async.
package sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import core.PigeonErrors
import org.json.JSONArray

/** The legacy API's store: the FlutterSharedPreferences file. */
class LegacyPreferencesHost(context: Context) {
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
}

object LegacyMessages {
    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}

/** Where the async API keeps a value: the named file, or the app's default one; DataStore stands in as a file of its own. */
typealias SharedPreferencesPigeonOptions = app.sharedpreferences.StringListLookupResult

class AsyncPreferencesHost(private val context: Context) {
    fun readValue(key: String, options: SharedPreferencesPigeonOptions): Any? = preferences(options).all[key]

    /** [readValue], as the typed getters (getBool, getInt, ...) call it. */
    fun read(key: String, options: SharedPreferencesPigeonOptions) = readValue(key, options)

    /** setString. */
    fun put(key: String, value: String, options: SharedPreferencesPigeonOptions) =
        preferences(options).edit().putString(key, value).apply()

    /** setStringList: the list JSON-encoded. */
    fun setStringList(key: String, value: List<String>, options: SharedPreferencesPigeonOptions) =
        preferences(options).edit().putString(key, JSONArray(value).toString()).apply()

    private fun preferences(options: SharedPreferencesPigeonOptions) = context.getSharedPreferences(
        if (options.useDataStore) "FlutterSharedPreferences.datastore" else options.fileName ?: context.packageName + "_preferences",
        Context.MODE_PRIVATE)
}
