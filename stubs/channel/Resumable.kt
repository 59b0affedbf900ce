// Stand-in for Kotlin's Continuation (renamed): resumes a suspended caller with a result value.
package channel

fun interface Resumable {
    fun resume(result: Any?)
}
