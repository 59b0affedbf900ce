package app.compose

import saving.SaveScope

/** A list saver's save half: the list [save] makes, each item checked saveable; null for an empty list. */
class SaveFunction(private val save: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, value: Any?): Any? {
        // A save result that is not a List throws ClassCastException here.
        val list = save(scope, value) as List<*>
        for (item in list) {
            // Null items pass unchecked. Any other item that can't be saved throws
            // IllegalArgumentException.
            require(item == null || (scope as SaveScope).canBeSaved(item)) { "item can't be saved" }
        }
        // The copy keeps later changes to save's list out of the saved value.
        return if (list.isEmpty()) null else ArrayList(list)
    }
}
