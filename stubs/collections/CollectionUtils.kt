// Stand-in for Kotlin's joinTo with its defaults (joinTo$default, renamed collections.CollectionUtils).
package collections

object CollectionUtils {
    /** Appends the items, transformed and separated; [mask] marks prefix, postfix, limit and truncation as defaulted. */
    @JvmStatic
    fun joinToDefault(list: List<*>?, buffer: StringBuilder, separator: CharSequence, transform: (Any?) -> CharSequence, mask: Int) {
        list?.joinTo(buffer, separator, transform = transform)
    }
}
