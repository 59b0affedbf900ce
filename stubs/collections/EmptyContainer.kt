// Stand-in for the Kotlin runtime's shared empty list (renamed collections.EmptyContainer).
package collections

object EmptyContainer {
    @JvmField val instance: List<Nothing> = emptyList()
}
