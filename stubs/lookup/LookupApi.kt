// Stand-in for an unnamed plugin's lookup host API (Flutter plugin host code), and its error list.
package lookup

fun interface LookupApi {
    fun lookup(key: String): Any?
}

typealias LookupErrors = core.PigeonErrors
