// Stand-in for a Compose foundation callback, called with no argument.
package text

fun interface Callback {
    fun invoke()
}
