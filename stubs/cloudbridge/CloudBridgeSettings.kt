// Plain stand-in for the app-events SDK's conversions-API (cloudbridge) settings: the log tag and the callback that keeps them.
package cloudbridge

import org.json.JSONObject

object CloudBridgeSettings {
    @JvmField
    val TAG: String? = CloudBridgeSettings::class.java.canonicalName

    @JvmStatic
    var settings: JSONObject? = null
}

class SettingsCallback : com.facebook.GraphRequest.Callback {
    override fun onCompleted(response: com.facebook.GraphRequest.Response) {
        CloudBridgeSettings.settings = response.jsonObject
    }
}
