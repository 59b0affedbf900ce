// Stand-in for Compose foundation's Orientation and ScrollableState (renamed gesture.*).
package gesture

enum class Axis { Vertical, Horizontal }

interface ScrollTarget {
    /** Scrolls by [delta] px and returns how much was consumed. */
    fun scrollBy(delta: Float): Float
    val canScrollForward: Boolean get() = true
    val canScrollBackward: Boolean get() = true
}

/** A scrollable state that hands each delta to [onDelta]. */
class CallbackScrollTarget(private val onDelta: (Float) -> Float) : ScrollTarget {
    override fun scrollBy(delta: Float) = onDelta(delta)
}
