package app.layout

import geometry.LayoutDirection
import measurement.Placeable

/**
 * RowMeasurePolicy.placeHelper passes the row's height as `measuredWidth` and the children's x
 * positions as `rowHeightWithSpacing`.
 */
class RowPlaceableLambda(
    @JvmField val placeables: Array<Placeable?>,
    @JvmField val rowMeasurePolicy: RowMeasurePolicy,
    @JvmField val measuredWidth: Int,
    @JvmField val rowHeightWithSpacing: IntArray
) : Function1<Placeable.PlacementScope, Unit> {


    override fun invoke(p1: Placeable.PlacementScope) {
        var index = 0
        placeables.forEach { item ->
            val i = index + 1
            // Every slot must be filled before placement; a null throws.
            val placeable = item!!
            val parentData =
                (placeable.parentData() as? RowColumnParentData)?.crossAxisAlignment

            // A child's own crossAxisAlignment overrides the row's verticalAlignment. Both get the
            // free vertical space, e.g. 100 - 40 = 60.
            val childCrossAlignment = if (parentData != null) {
                parentData.align(measuredWidth - placeable.height, LayoutDirection.Ltr)
            } else {
                rowMeasurePolicy.verticalAlignment.align(
                    0,
                    measuredWidth - placeable.height,
                )
            }

            Placeable.PlacementScope.place(
                p1,
                placeable,
                rowHeightWithSpacing[index],
                childCrossAlignment
            )
            index = i
        }
    }
}
