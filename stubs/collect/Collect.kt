// Stand-in for Kotlin's EmptyMap and listOf (renamed collect.*).
package collect

object EmptyMap {
    @JvmField
    val INSTANCE: Map<Any?, Any?> = emptyMap()
}

object Lists {
    @JvmStatic
    fun fromArray(items: Array<Any?>): List<Any?> = items.asList()
}
