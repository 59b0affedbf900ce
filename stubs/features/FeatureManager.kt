// Stand-in for the app-events SDK's feature manager: whether a feature is on, and the callback told so.
package features

import java.util.EnumSet

object FeatureManager {
    fun interface Callback {
        fun onChecked(enabled: Boolean)
    }

    enum class Feature { FensaTix, ThreadCheck }

    /** The features the server turned off; the others are on. */
    @JvmField
    val disabled: EnumSet<Feature> = EnumSet.noneOf(Feature::class.java)

    @JvmStatic
    fun isEnabled(feature: Feature) = feature !in disabled
}
