// Stand-in for Compose ui's drawWithCache: the cache scope a draw block is built in, and the element holding it.
package drawcache

import androidx.compose.ui.Modifier
import drawing.DrawingScope

class CachedDrawScope(size: Long) {
    @JvmField val params = Params(size)

    /** The layout's size, as two float bits. */
    class Params(private val size: Long) {
        fun size() = size
    }

    fun drawWithContent(block: (Any?) -> Any?) = DrawResult(block)
}

/** What to draw: [block] runs on each draw with a DrawingScope. */
class DrawResult(@JvmField val block: (DrawingScope) -> Any?)

/** The renderer builds [onBuildDrawCache] for the layout's size, then draws with the DrawResult it gives. */
class DrawCacheElement(@JvmField val onBuildDrawCache: (Any?) -> Any?) : Modifier
