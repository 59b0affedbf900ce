// Stand-in for Compose's colour-space transfer function (obfuscated s0.i_2).
package s0

fun interface i_2 {
    fun j(c: Double): Double
}
