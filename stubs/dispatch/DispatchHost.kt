// Stand-in for an unnamed plugin's dispatch host API (Flutter plugin host code), its request message, codec and error list.
package dispatch

import core.PigeonCodec
import core.PigeonErrors

object DispatchHost {
    /** The host API of the dispatch channel. */
    fun interface Api {
        fun handle(request: DispatchMessages.DispatchRequest?)
    }
}

object DispatchMessages {
    class DispatchRequest

    /** The channel's codec: a request comes as tag 129 and its (empty) field list. */
    @JvmField val codec = PigeonCodec(mapOf(129 to { _: List<Any?> -> DispatchRequest() }))

    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}

/** Plain stand-in for the unnamed plugin's side of [DispatchHost.Api]: it keeps each request that it is handed. */
class DispatchQueue : DispatchHost.Api {
    @JvmField val requests = ArrayList<DispatchMessages.DispatchRequest?>()

    override fun handle(request: DispatchMessages.DispatchRequest?) {
        requests.add(request)
    }
}
