// Stand-in for pigeon's callback delivery (Flutter plugin host code): the result goes to the callback.
package results

object ResultDelivery {
    @JvmStatic
    fun <T> deliver(result: T, callback: (T) -> Unit) = callback(result)
}
