// Plain stand-in for the app-events SDK's attribution identifiers (an ad service): this device has
// no advertising-id provider.
package sdkinternal

import android.content.Context

class AttributionIdentifiers(private val advertiserId: String?) {
    fun androidAdvertiserId() = advertiserId

    companion object {
        fun getAttributionIdentifiers(context: Context): AttributionIdentifiers? = null
    }
}
