// Stand-in for the app-events SDK's feature manager (obfuscated G5.l_2): whether a feature is on, and the callback told so.
package G5

import java.util.EnumSet

object l_2 {
    fun interface a_2 {
        fun h(enabled: Boolean)
    }

    enum class b_2 { FensaTix, ThreadCheck }

    /** The features the server turned off; the others are on. */
    @JvmField
    val disabled: EnumSet<b_2> = EnumSet.noneOf(b_2::class.java)

    @JvmStatic
    fun b(feature: b_2) = feature !in disabled
}
