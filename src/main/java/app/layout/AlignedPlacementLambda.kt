package app.layout

import geometry.Dp
import measurement.AlignmentLine
import measurement.Placeable

class AlignedPlacementLambda(
    @JvmField val alignment: AlignmentLine?,
    @JvmField val weight: Float,
    @JvmField val startPosition: Int,
    @JvmField val totalSpace: Int,
    @JvmField val offset: Int,
    @JvmField val placeable: Placeable,
    @JvmField val size: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        Placeable.PlacementScope.placeRelative(
            p1,
            placeable,
            when {
                alignment != null -> 0
                !Dp.areEqual(weight, Float.NaN) -> startPosition
                else -> totalSpace - offset - placeable.width
            },
            when {
                alignment == null -> 0
                Dp.areEqual(weight, Float.NaN) -> size - offset - placeable.height
                else -> startPosition
            }
        )
    }
}
