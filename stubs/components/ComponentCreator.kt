// Stand-in name for Firebase components' factory: the one components.ComponentFactory, making any component.
package components

typealias ComponentCreator = ComponentFactory<Any?>
