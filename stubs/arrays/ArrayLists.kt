// Stand-in for Kotlin's listOf(vararg) (renamed).
package arrays

object ArrayLists {
    @JvmStatic
    fun toList(values: Array<Any?>): List<Any?> = values.asList()
}
