// Stand-in for Firebase components: a factory builds a component from the container it is registered in.
package components

interface ComponentContainer

fun interface ComponentFactory<T> {
    fun create(container: ComponentContainer): T
}

/** The same container and factory under the names other registrars use. */
typealias ComponentLookup = ComponentContainer

typealias InstanceFactory<T> = ComponentFactory<T>
