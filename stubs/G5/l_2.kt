// Stand-in for the app-events SDK's feature manager (obfuscated G5.l_2): the callback told whether a feature is on.
package G5

class l_2 {
    fun interface a_2 {
        fun h(enabled: Boolean)
    }
}
