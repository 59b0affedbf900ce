// Stand-in for an unnamed plugin's request host API (Flutter plugin host code), its request message and error list.
package requests

fun interface RequestApi {
    fun handle(request: RequestMessages.Request): Any?
}

object RequestMessages {
    class Request

    @JvmStatic
    fun wrapError(error: Throwable) = core.PigeonErrors.wrapError(error)
}
