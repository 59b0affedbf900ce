// Plain stand-in for the app-events SDK's attribution identifiers (obfuscated G5.a_2; an ad service): this device has
// no advertising-id provider.
package G5

import android.content.Context

class a_2(private val advertiserId: String?) {
    fun a() = advertiserId

    object a_3 {
        fun a(context: Context): a_2? = null
    }
}
