// Plain stand-in for the app-events SDK's blocklist: the events and parameters the settings block.
package appevents

import org.json.JSONArray
import org.json.JSONObject

class BlocklistManager {
    /** Loads the blocklist from the settings' "events" and "params" arrays. */
    fun loadBlocklist(settings: JSONObject?) {
        fun names(a: JSONArray?) = (0 until (a?.length() ?: 0)).map { a!!.getString(it) }
        blockedEvents.addAll(names(settings?.optJSONArray("events")))
        blockedParams.addAll(names(settings?.optJSONArray("params")))
    }

    companion object {
        @JvmField
        val INSTANCE = BlocklistManager()

        @JvmField
        var enabled = false

        @JvmField
        val blockedEvents = HashSet<String>()

        @JvmField
        val blockedParams = HashSet<String>()
    }
}
