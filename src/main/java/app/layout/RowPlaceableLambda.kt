/*
 * Runs the placement step of a row: each child goes to its precomputed x from mainAxisPositions
 * and to a y from its own cross-axis alignment when its parent data sets one, otherwise from the
 * row's vertical alignment. Every array entry must be non-null, or the !! throws.
 */
package app.layout

import geometry.LayoutDirection
import measurement.Placeable

class RowPlaceableLambda(
    @JvmField val placeables: Array<Placeable?>,
    @JvmField val rowMeasurePolicy: RowMeasurePolicy,
    @JvmField val crossAxisLayoutSize: Int,
    @JvmField val mainAxisPositions: IntArray
) : Function1<Placeable.PlacementScope, Unit> {


    override fun invoke(p1: Placeable.PlacementScope) {
        var index = 0
        placeables.forEach { item ->
            val i = index + 1
            val placeable = item!!
            val crossAxisAlignment =
                (placeable.parentData() as? RowColumnParentData)?.crossAxisAlignment

            val crossAxisPosition = if (crossAxisAlignment != null) {
                // Both alignments receive the free height, crossAxisLayoutSize minus the child's
                // height; e.g. 100 and 40 leave 60 to distribute.
                crossAxisAlignment.align(crossAxisLayoutSize - placeable.height, LayoutDirection.Ltr)
            } else {
                rowMeasurePolicy.verticalAlignment.align(
                    0,
                    crossAxisLayoutSize - placeable.height,
                )
            }

            Placeable.PlacementScope.place(
                p1,
                placeable,
                mainAxisPositions[index],
                crossAxisPosition
            )
            // The index advances after placing, so positions[index] matches the current child.
            index = i
        }
    }
}
