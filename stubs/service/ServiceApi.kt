// Plain stand-in for an unnamed plugin's host API (Flutter plugin host code): the session it holds open, and its error list.
package service

class ServiceApi {
    var session: Session? = null

    fun interface Session {
        fun dispose()
    }
}

typealias ServiceErrors = core.PigeonErrors
