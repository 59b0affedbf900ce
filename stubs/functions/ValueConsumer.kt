// Stand-in for a consumer of values (java.util.function.Consumer's shape).
package functions

fun interface ValueConsumer<T> {
    fun accept(value: T)
}
