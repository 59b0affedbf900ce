// Stand-in for Compose foundation's argument checks and its state-reading delta forwarder (renamed support.*).
package support

import runtime.ReadableState

object Validation {
    @JvmStatic
    fun validateLines(minLines: Int, maxLines: Int) {
        require(minLines > 0 && maxLines > 0) { "both minLines $minLines and maxLines $maxLines must be greater than zero" }
        require(minLines <= maxLines) { "minLines $minLines must be less than or equal to maxLines $maxLines" }
    }

    /** A node was to be emitted into a composition that has no node tree. */
    @JvmStatic
    fun failApplier(): Nothing = throw IllegalStateException("Invalid applier")
}

/** Hands a scroll delta to the function the state holds now. */
class StateForwarder(private val state: ReadableState, private val kind: Int) : (Float) -> Float {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(delta: Float): Float = (state.value as (Float) -> Float)(delta)
}
