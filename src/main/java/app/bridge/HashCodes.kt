package app.bridge

object HashCodes {
    /** Adds a Boolean's hash (1231 or 1237, as Boolean.hashCode) to [a] and multiplies by [b]. */
    @JvmStatic
    fun combine(a: Int, b: Int, flag: Boolean): Int = (a + flag.hashCode()) * b
}
