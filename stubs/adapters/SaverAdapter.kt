// Stand-in for Compose runtime-saveable's Saver (renamed adapters.SaverAdapter).
package adapters

import saving.SaveScope

class SaverAdapter(private val kind: Int, private val saver: (Any?, Any?) -> Any?, private val restorer: (Any?) -> Any?) {
    /** The saveable form of [value], or null when there is nothing to save. */
    fun save(scope: SaveScope, value: Any?): Any? = saver(scope, value)

    fun restore(value: Any): Any? = restorer(value)
}
