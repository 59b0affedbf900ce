// Stand-in for Compose ui's layout measuring (renamed measurement.*): measurables, placeables, scopes, results.
package measurement

import geometry.LayoutDirection
import measure.PlacedItem
import unit.ScreenDensity

open class AlignmentLine

open class Placeable(width: Int, height: Int, private val parentData: Any?) : PlacedItem(width, height) {
    fun parentData(): Any? = parentData

    class PlacementScope(parentWidth: Int, layoutDirection: LayoutDirection) : PlacedItem.Placer(parentWidth, layoutDirection) {
        companion object {
            @JvmStatic
            fun place(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) = PlacedItem.Placer.place(scope, placeable, x, y)

            /** Like place, but x counts from the right edge in a right-to-left layout. */
            @JvmStatic
            fun placeRelative(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) = place(
                scope, placeable, if (scope.layoutDirection == LayoutDirection.Rtl) scope.parentWidth - placeable.width - x else x, y
            )
        }
    }
}

interface IntrinsicMeasurable {
    val parentData: Any?
    fun minIntrinsicWidth(height: Int): Int
    fun maxIntrinsicWidth(height: Int): Int
    fun minIntrinsicHeight(width: Int): Int
    fun maxIntrinsicHeight(width: Int): Int
}

interface Measurable : IntrinsicMeasurable {
    fun measure(constraints: Long): Placeable
    fun measureWith(constraints: Long): Placeable = measure(constraints)
}

open class IntrinsicMeasureScope(density: Float, @JvmField val layoutDirection: LayoutDirection) : ScreenDensity(density)

open class MeasureScope(density: Float, layoutDirection: LayoutDirection) : IntrinsicMeasureScope(density, layoutDirection) {
    fun layout(width: Int, height: Int, alignmentLines: Map<AlignmentLine, Int>, placementBlock: (Placeable.PlacementScope) -> Unit) =
        MeasureResult(width, height, alignmentLines, layoutDirection, placementBlock)

    fun layoutResult(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: (Any?) -> Any?) =
        MeasureResult(width, height, alignmentLines, layoutDirection, placementBlock)
}

/** A layout's size; placeChildren runs its placement block, as the host does when it places the layout. */
class MeasureResult(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val alignmentLines: Map<*, *>,
    private val layoutDirection: LayoutDirection,
    private val placementBlock: (Placeable.PlacementScope) -> Any?
) {
    fun placeChildren() {
        placementBlock(Placeable.PlacementScope(width, layoutDirection))
    }
}

interface MeasurePolicy : measure.MeasureRule {
    fun minIntrinsicWidth(measureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int
    fun maxIntrinsicWidth(measureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int
    fun minIntrinsicHeight(measureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int
    fun maxIntrinsicHeight(measureScope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int
}
