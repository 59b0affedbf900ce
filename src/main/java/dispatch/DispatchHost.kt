package dispatch

import core.PigeonErrors

object DispatchHost {
    /** The host API of the dispatch channel. */
    fun interface Api {
        fun handle(request: DispatchMessages.DispatchRequest?)
    }
}

object DispatchMessages {
    class DispatchRequest

    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}
