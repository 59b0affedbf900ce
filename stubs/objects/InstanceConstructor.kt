// Stand-in for Gson's object constructor (renamed): makes an instance of one type.
package objects

fun interface InstanceConstructor {
    fun construct(): Any?
}
