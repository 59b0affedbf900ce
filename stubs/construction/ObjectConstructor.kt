// Stand-in for Gson's object constructor under another renamed package: the same type as objects.InstanceConstructor.
package construction

typealias ObjectConstructor<T> = objects.InstanceConstructor
