// Plain stand-in for the app-events SDK's conversions-API (cloudbridge) settings: the log tag and the callback that keeps them.
package cloudbridge

import org.json.JSONObject

object CloudBridgeSettings {
    @JvmField
    val TAG: String? = CloudBridgeSettings::class.java.canonicalName

    @JvmStatic
    var settings: JSONObject? = null
}

class SettingsCallback : com.facebook.h_2.Callback {
    override fun onCompleted(response: com.facebook.h_2.Response) {
        CloudBridgeSettings.settings = response.b
    }
}
