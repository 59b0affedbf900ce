// Stand-in for an unnamed plugin's request host API (Flutter plugin host code), its request message, codec and error list.
package requests

fun interface RequestApi {
    fun handle(request: RequestMessages.Request): Any?
}

object RequestMessages {
    class Request

    /** The channel's codec: a request comes as tag 129 and its (empty) field list. */
    @JvmField val codec = core.PigeonCodec(mapOf(129 to { _: List<Any?> -> Request() }))

    @JvmStatic
    fun wrapError(error: Throwable) = core.PigeonErrors.wrapError(error)
}

/** Plain stand-in for the unnamed plugin's side of [RequestApi]: it keeps each request that it is handed and answers nothing. */
class RequestQueue : RequestApi {
    @JvmField val requests = ArrayList<RequestMessages.Request>()

    override fun handle(request: RequestMessages.Request): Any? {
        requests.add(request)
        return null
    }
}
