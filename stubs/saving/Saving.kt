// Stand-in for Compose runtime-saveable's SaverScope and autoSaver (renamed saving.*).
package saving

import adapters.SaverAdapter

/** Saves into a Bundle: only what a Bundle can hold is saveable. */
open class SaveScope {
    fun canBeSaved(value: Any): Boolean = value is java.io.Serializable || value is android.os.Parcelable
}

object Savers {
    /** Saves a value as itself. */
    @JvmField
    val DEFAULT = SaverAdapter(0, { _, value -> value }, { it })
}
