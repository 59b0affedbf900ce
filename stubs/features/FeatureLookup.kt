// Plain stand-in for androidx.webkit's WebViewFeature (the device's WebView): a feature is supported from the API level
// whose framework brings it.
package features

import android.os.Build

object FeatureLookup {
    private val sinceApi = mapOf("VISUAL_STATE_CALLBACK" to 23, "OFF_SCREEN_PRERASTER" to 23,
        "DISABLED_ACTION_MODE_MENU_ITEMS" to 24, "SAFE_BROWSING_ENABLE" to 26, "START_SAFE_BROWSING" to 27)

    @JvmStatic
    fun lookup(feature: String) = Build.VERSION.SDK_INT >= (sinceApi[feature] ?: Int.MAX_VALUE)
}
