// Plain stand-in for the app-events SDK's feature gate (settings from its server): a check calls back with a feature's switch.
package features

import java.util.EnumSet

object FeatureGate {
    enum class Feature { CrashReport, ErrorReport, AnrReport }

    fun interface Callback {
        fun onChecked(enabled: Boolean)
    }

    /** The features the settings server has switched on: all of them, until a caller switches one off. */
    @JvmField
    val enabled: MutableSet<Feature> = EnumSet.allOf(Feature::class.java)

    @JvmStatic
    fun check(callback: Callback, feature: Feature) = callback.onChecked(feature in enabled)
}

/** A feature that its gate turns on. */
object FeatureInitializer {
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
