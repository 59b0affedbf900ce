// Stand-in for Kotlin's coroutine types (obfuscated Ub): the continuation, and the marker a suspended call returns.
package Ub

interface c_2

enum class b_2 { a }
