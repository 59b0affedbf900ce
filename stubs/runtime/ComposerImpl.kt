// Plain stand-in for Compose runtime's composer (a UI host): open groups, and a changed check against the last value seen.
package runtime

open class ComposerImpl {
    @JvmField
    val openGroups = ArrayList<Int>()
    private val lastValues = HashMap<Int, Any?>()

    fun startReplaceGroup(key: Int) {
        openGroups += key
    }

    fun changed(value: Boolean) = lastValues.put(openGroups.lastOrNull() ?: 0, value) != value
}
