// Stand-in for Firebase components' factory: makes a component from the container.
package components

fun interface ComponentCreator {
    fun create(container: ComponentLookup): Any?
}
