// Stand-in for a lazy value's source: the computation a producer runs.
package lazysource

fun interface DeferredSource {
    fun compute(): Any?
}
