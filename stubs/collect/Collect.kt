// Stand-in for Kotlin's EmptyMap and listOf (renamed collect.*).
package collect

object EmptyMap {
    @JvmField
    val INSTANCE: Map<Any?, Any?> = emptyMap()
}

object Lists {
    @JvmStatic
    fun fromArray(items: Array<Any?>): List<Any?> = items.asList()

    /** [fromArray], under the name arrays.ArrayLists is called by. */
    @JvmStatic
    fun toList(values: Array<Any?>) = fromArray(values)
}
