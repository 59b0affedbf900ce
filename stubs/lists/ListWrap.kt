// Stand-in for Kotlin's listOf under a renamed name: the one-element reply list.
package lists

object ListWrap {
    @JvmStatic
    fun single(value: Any?): List<Any?> = listOf(value)
}
