// Stand-in for an unnamed plugin's lookup host API (Flutter plugin host code), and its error list.
package lookup

fun interface LookupApi {
    fun lookup(key: String): Any?
}

typealias LookupErrors = core.PigeonErrors

/** Plain stand-in for the unnamed plugin's side of [LookupApi]: it looks keys up in the values that it holds. */
class LookupTable : LookupApi {
    @JvmField val values = HashMap<String, Any?>()

    override fun lookup(key: String) = values[key]
}
