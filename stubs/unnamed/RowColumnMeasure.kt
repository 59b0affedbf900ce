// Stand-in for Compose foundation's shared Row/Column measuring routine (obfuscated into package unnamed).
package unnamed

import app.layout.RowColumnMeasurePolicy
import helpers.RowColumnHelpers
import measurement.Measurable
import measurement.MeasureResult
import measurement.MeasureScope
import measurement.Placeable

object RowColumnMeasure {
    /**
     * Measures the unweighted children first, shares the main-axis space left among the weighted ones in
     * proportion to their weights, then positions them along the main axis and lays out the parent.
     */
    @JvmStatic
    fun measure(
        policy: RowColumnMeasurePolicy, mainMin: Int, crossMin: Int, mainMax: Int, crossMax: Int, spacing: Int,
        scope: MeasureScope, measurables: List<Measurable>, placeables: Array<Placeable?>, endIndex: Int
    ): MeasureResult {
        val gaps = if (endIndex > 0) (endIndex - 1) * spacing else 0
        val sizes = IntArray(endIndex)
        var fixed = 0
        var totalWeight = 0f
        var crossSize = 0
        for (i in 0 until endIndex) {
            val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(measurables[i]))
            if (weight > 0f) {
                totalWeight += weight
                continue
            }
            val remaining = if (mainMax == Int.MAX_VALUE) Int.MAX_VALUE else maxOf(mainMax - gaps - fixed, 0)
            val p = measurables[i].measure(policy.createConstraints(false, 0, remaining, crossMax))
            placeables[i] = p
            sizes[i] = policy.mainAxisSize(p)
            fixed += sizes[i]
            crossSize = maxOf(crossSize, policy.crossAxisSize(p))
        }
        var used = fixed
        if (totalWeight > 0f) {
            val target = if (mainMax != Int.MAX_VALUE) mainMax else mainMin
            val remaining = maxOf(target - gaps - fixed, 0)
            var weightSoFar = 0f
            var given = 0
            for (i in 0 until endIndex) {
                val data = RowColumnHelpers.parentDataOf(measurables[i])
                val weight = RowColumnHelpers.weightOf(data)
                if (weight <= 0f) continue
                weightSoFar += weight
                // Cumulative rounding, so the shares add up to the space left.
                val share = Math.round(remaining * weightSoFar / totalWeight) - given
                given += share
                val p = measurables[i].measure(policy.createConstraints(true, if (data!!.fill) share else 0, share, crossMax))
                placeables[i] = p
                sizes[i] = policy.mainAxisSize(p)
                used += sizes[i]
                crossSize = maxOf(crossSize, policy.crossAxisSize(p))
            }
        }
        val mainSize = maxOf(used + gaps, mainMin)
        val positions = IntArray(endIndex)
        policy.populateMainAxisPositions(mainSize, sizes, positions, scope)
        return policy.placeHelper(placeables, scope, positions, mainSize, maxOf(crossSize, crossMin))
    }
}
