// Stand-in for Gson's object constructor interface: makes an instance.
package util

fun interface InstanceFactory<T> {
    fun create(): T
}
