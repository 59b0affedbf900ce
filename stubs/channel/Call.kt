// Stand-ins for the Flutter engine's method call and its result (plain stand-ins for the host).
package channel

class Call(@JvmField val method: String, @JvmField val arguments: Any?)

interface CallResult {
    fun success(result: Any?)

    fun error(code: String, message: String?, details: Any?)

    fun notImplemented()
}
