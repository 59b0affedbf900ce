// Stand-in for Compose's TextInclusionStrategy: whether a text's bounds count as inside an area.
package text

import geometry.Rect

fun interface TextInclusionStrategy {
    fun isIncluded(textBounds: Rect, area: Rect): Boolean
}
