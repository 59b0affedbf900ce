package app.bridge

/**
 * Example: combine(0, 31, true) = (0 + 1231) × 31 = 38161. Overflow wraps as Int arithmetic does.
 */
object HashCodes {
    /** Adds a Boolean's hash (1231 or 1237, as Boolean.hashCode) to [hash] and multiplies by [multiplier]. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier
}
