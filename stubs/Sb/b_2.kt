// Stand-in for a Kotlin suspend function of no argument (obfuscated Sb.b_2): called with its continuation.
package Sb

fun interface b_2 {
    fun b(continuation: Ub.c_2): Any
}
