// Stand-in for a lazy value's producer: computes the value on first use.
package deferred

interface Deferred {
    fun interface Producer {
        fun produce(): Any?
    }
}
