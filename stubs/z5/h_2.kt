// Plain stand-in for the app-events SDK's blocklist (obfuscated z5.h_2): the events (c) and parameters (d) the settings block.
package z5

import org.json.JSONArray
import org.json.JSONObject

class h_2 {
    /** Loads the blocklist from the settings' "events" and "params" arrays. */
    fun a(settings: JSONObject?) {
        fun names(a: JSONArray?) = (0 until (a?.length() ?: 0)).map { a!!.getString(it) }
        c.addAll(names(settings?.optJSONArray("events")))
        d.addAll(names(settings?.optJSONArray("params")))
    }

    companion object {
        @JvmField
        val a = h_2()

        @JvmField
        var b = false

        @JvmField
        val c = HashSet<String>()

        @JvmField
        val d = HashSet<String>()
    }
}
