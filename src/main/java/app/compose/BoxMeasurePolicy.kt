/*
 * Measures a layout at the largest size its constraints allow and places nothing: the measurables
 * are never measured and the placement block is EmptyPlacementBlock.
 */
package app.compose

import measure.MeasurableItem
import measure.MeasureContext
import measure.MeasureOutcome
import measure.MeasureRule
import unit.SizeLimits

object BoxMeasurePolicy : MeasureRule {
    override fun measure_3p2s80s(
        measureScope: MeasureContext,
        measurables: List<MeasurableItem>,
        constraints: Long
    ): MeasureOutcome {
        // Minimum bounds play no part, so max 300 by 200 yields a 300 by 200 layout.
        val width = SizeLimits.maxWidth(constraints)
        val height = SizeLimits.maxHeight(constraints)
        return measureScope.layoutResult(width, height, emptyMap<Any?, Any?>(), placementBlock)
    }

    @JvmField
    val placementBlock = EmptyPlacementBlock
}
