/*
 * Places one placeable relative to the scope, offsetting it on one axis only: without an alignment
 * line it moves only horizontally and y stays 0, and with one it moves only vertically and x stays
 * 0.
 */
package app.layout

import geometry.Dp
import measurement.AlignmentLine
import measurement.Placeable

class AlignedPlacementLambda(
    @JvmField val alignment: AlignmentLine?,
    @JvmField val before: Float,
    @JvmField val paddingBefore: Int,
    @JvmField val width: Int,
    @JvmField val paddingAfter: Int,
    @JvmField val placeable: Placeable,
    @JvmField val height: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        Placeable.PlacementScope.placeRelative(
            p1,
            placeable,
            when {
                // Example without alignment: before is NaN by Dp.areEqual, width 100, paddingAfter
                // 8 and placeable width 30 give x = 62; any other before gives paddingBefore.
                alignment != null -> 0
                !Dp.areEqual(before, Float.NaN) -> paddingBefore
                else -> width - paddingAfter - placeable.width
            },
            when {
                alignment == null -> 0
                Dp.areEqual(before, Float.NaN) -> height - paddingAfter - placeable.height
                else -> paddingBefore
            }
        )
    }
}
