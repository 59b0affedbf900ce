// Stand-in for Compose ui-text's TextRange packing (obfuscated into package unnamed).
package unnamed

object RangeUtils {
    @JvmStatic
    fun packRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
