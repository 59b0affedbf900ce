// Stand-in for a library's suspend function of no argument (obfuscated Sb.b_2): called with Kotlin's continuation.
package Sb

import kotlin.coroutines.Continuation

fun interface b_2 {
    fun b(continuation: Continuation<Any?>): Any
}
