// Stand-in for a Compose foundation callback (obfuscated M.T_2), called with no argument.
package M

fun interface T_2 {
    fun invoke()
}
