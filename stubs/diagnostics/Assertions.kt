// Stand-in for the media player's assertions: a failed state check.
package diagnostics

object Assertions {
    @JvmStatic
    fun fail(message: String) {
        throw IllegalStateException(message)
    }
}
