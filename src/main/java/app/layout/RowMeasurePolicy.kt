/*
 * Measures and places a horizontal row. measure_3p2s80s unpacks the constraints, turns the
 * arrangement's spacing into pixels and hands this policy, the children and an empty placeable
 * array to RowColumnMeasure.measure. The overrides supply the row-specific parts: width as the
 * main axis and height as the cross axis, child constraints, x positions from the horizontal
 * arrangement, and placement through a RowPlaceableLambda that applies vertical alignment. The
 * four intrinsic methods estimate sizes without measuring: children with weight 0 keep their own
 * width, children with positive weight share the leftover width in proportion to weight, and
 * negative weights are ignored.
 */
package app.layout

import geometry.Constraints
import helpers.RowColumnHelpers
import measurement.IntrinsicMeasurable
import measurement.IntrinsicMeasureScope
import measurement.Measurable
import measurement.MeasurePolicy
import measurement.MeasureResult
import measurement.MeasureScope
import measurement.Placeable
import align.Alignment
import unnamed.RowColumnMeasure

class RowMeasurePolicy(
    @JvmField val horizontalArrangement: Arrangement.Horizontal,
    @JvmField val verticalAlignment: Alignment.Vertical
) : MeasurePolicy, RowColumnMeasurePolicy {

    override fun placeHelper(
        placeables: Array<Placeable?>,
        measureScope: MeasureScope,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int
    ): MeasureResult {

        // No alignment lines are reported; the lambda keeps the placeables and positions arrays
        // themselves, not copies, and reads them when it runs.
        return RowPlaceableLambda(placeables, this, crossAxisLayoutSize, mainAxisPositions).let {
            measureScope.layout(mainAxisLayoutSize, crossAxisLayoutSize, emptyMap(), it)
        }
    }

    override fun populateMainAxisPositions(
        mainAxisLayoutSize: Int,
        childrenMainAxisSize: IntArray,
        mainAxisPositions: IntArray,
        measureScope: MeasureScope
    ) {
        val layoutDirection = measureScope.layoutDirection
        // The arrangement writes each child's start x into mainAxisPositions, given the total
        // width, the children's widths and the scope's layout direction.
        horizontalArrangement.arrange(measureScope, mainAxisLayoutSize, childrenMainAxisSize, layoutDirection, mainAxisPositions)
    }

    override fun mainAxisSize(placeable: Placeable): Int =
        placeable.width

    override fun createConstraints(widthLimit: Boolean, minWidth: Int, width: Int, height: Int): Long {
        val constraints: Long
        if (!widthLimit) {
            constraints = RowColumnHelpers.constraints(minWidth, width, 0, height)
        } else {
            // Widths are capped at 262142, but an unbounded max width (Int.MAX_VALUE) stays
            // unbounded; e.g. width 300000 becomes 262142.
            val clampedMinWidth = Math.min(minWidth, 262142)
            val clampedMaxWidth = if (width == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(width, 262142)
            // The height cap is derived from the clamped max width, or from the clamped min width
            // when the max is unbounded.
            val maxAllowedHeight = RowColumnHelpers.maxAllowedFor(
                if (clampedMaxWidth == Int.MAX_VALUE) clampedMinWidth else clampedMaxWidth
            )
            val maxHeight = if (height != Int.MAX_VALUE) Math.min(maxAllowedHeight, height) else Int.MAX_VALUE
            // Min height is min(maxAllowedHeight, 0), so 0 unless the helper returns a negative;
            // an unbounded height stays Int.MAX_VALUE whatever the cap.
            constraints = RowColumnHelpers.constraints(
                clampedMinWidth,
                clampedMaxWidth,
                Math.min(maxAllowedHeight, 0),
                maxHeight
            )
        }
        return constraints
    }

    override fun crossAxisSize(placeable: Placeable): Int =
        placeable.height

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowMeasurePolicy) return false
        return horizontalArrangement == other.horizontalArrangement && verticalAlignment == other.verticalAlignment
    }

    override fun hashCode(): Int =
        31 * horizontalArrangement.hashCode() + verticalAlignment.bias.hashCode()

    override fun maxIntrinsicHeight(
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val spacing = measureScope.roundToPx(horizontalArrangement.spacing())
        var result = 0
        if (!measurables.isEmpty()) {
            // Spacing between children is reserved first and capped at the width; e.g. three
            // children, spacing 8 and width 100 start with usedWidth 16.
            var usedWidth = Math.min((measurables.size - 1) * spacing, width)
            var maxHeight = 0
            var totalWeight = 0.0f
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                // A fixed child gets its max intrinsic width limited to the width still left, and
                // its height is asked at that width; children with negative weight fall through
                // both branches.
                if (weight == 0.0f) {
                    val remaining = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - usedWidth
                    val childWidth = Math.min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                    usedWidth += childWidth
                    maxHeight = Math.max(maxHeight, child.maxIntrinsicHeight(childWidth))
                } else if (weight > 0.0f) {
                    totalWeight += weight
                }
            }
            // Leftover width is split per unit of weight; e.g. width 100, usedWidth 40 and total
            // weight 2 give 30 per unit, so a weight-1.5 child is asked for its height at 45. No
            // weighted children gives 0, and unbounded width stays unbounded.
            val weightUnitSpace = if (totalWeight == 0.0f) {
                0
            } else if (width == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.round(Math.max(width - usedWidth, 0) / totalWeight)
            }
            // A second pass is needed because the per-unit width is only known after all fixed
            // children are counted.
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                if (weight > 0.0f) {
                    maxHeight = Math.max(
                        maxHeight,
                        child.maxIntrinsicHeight(
                            if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE
                        )
                    )
                }
            }
            result = maxHeight
        }
        return result
    }

    override fun maxIntrinsicWidth(
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val spacing = measureScope.roundToPx(horizontalArrangement.spacing())
        var result = 0
        if (!measurables.isEmpty()) {
            var maxWeightUnitSpace = 0
            var fixedSpace = 0
            var totalWeight = 0.0f
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                val childWidth = child.maxIntrinsicWidth(height)
                if (weight == 0.0f) {
                    fixedSpace += childWidth
                } else if (weight > 0.0f) {
                    totalWeight += weight
                    // Each weighted child implies a width per unit of weight, and the largest is
                    // applied to all weights so every weighted child fits; e.g. widths 30 at
                    // weight 1 and 50 at weight 2 give units 30 and 25, so 30 times total weight 3
                    // is 90.
                    maxWeightUnitSpace = Math.max(maxWeightUnitSpace, Math.round(childWidth / weight))
                }
            }
            val weightedSpace = Math.round(maxWeightUnitSpace * totalWeight) + fixedSpace
            // Example: three children, spacing 8, fixed width 20 and weighted width 90 give 2 × 8
            // + 110 = 126.
            result = (measurables.size - 1) * spacing + weightedSpace
        }
        return result
    }

    override fun measure_3p2s80s(
        measureScope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        // The placeable array starts all null with one slot per child.
        return RowColumnMeasure.measure(
            this,
            Constraints.minWidth(constraints),
            Constraints.minHeight(constraints),
            Constraints.maxWidth(constraints),
            Constraints.maxHeight(constraints),
            measureScope.roundToPx(horizontalArrangement.spacing()),
            measureScope,
            measurables,
            arrayOfNulls<Placeable>(measurables.size),
            measurables.size
        )
    }

    override fun minIntrinsicHeight(
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val spacing = measureScope.roundToPx(horizontalArrangement.spacing())
        var result = 0
        if (!measurables.isEmpty()) {
            var usedWidth = Math.min((measurables.size - 1) * spacing, width)
            var maxHeight = 0
            var totalWeight = 0.0f
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                if (weight == 0.0f) {
                    val remaining = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - usedWidth
                    // Fixed children are still sized by their max intrinsic width here; only the
                    // height query uses the min intrinsic.
                    val childWidth = Math.min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                    usedWidth += childWidth
                    maxHeight = Math.max(maxHeight, child.minIntrinsicHeight(childWidth))
                } else if (weight > 0.0f) {
                    totalWeight += weight
                }
            }
            val weightUnitSpace = if (totalWeight == 0.0f) {
                0
            } else if (width == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.round(Math.max(width - usedWidth, 0) / totalWeight)
            }
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                if (weight > 0.0f) {
                    maxHeight = Math.max(
                        maxHeight,
                        child.minIntrinsicHeight(
                            if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE
                        )
                    )
                }
            }
            result = maxHeight
        }
        return result
    }

    override fun minIntrinsicWidth(
        measureScope: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val spacing = measureScope.roundToPx(horizontalArrangement.spacing())
        var result = 0
        if (!measurables.isEmpty()) {
            var maxWeightUnitSpace = 0
            var fixedSpace = 0
            var totalWeight = 0.0f
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                // Same sum as maxIntrinsicWidth, but each child reports its min intrinsic width at
                // the given height.
                val childWidth = child.minIntrinsicWidth(height)
                if (weight == 0.0f) {
                    fixedSpace += childWidth
                } else if (weight > 0.0f) {
                    totalWeight += weight
                    maxWeightUnitSpace = Math.max(maxWeightUnitSpace, Math.round(childWidth / weight))
                }
            }
            val weightedSpace = Math.round(maxWeightUnitSpace * totalWeight) + fixedSpace
            result = (measurables.size - 1) * spacing + weightedSpace
        }
        return result
    }

    override fun toString(): String {
        return "RowMeasurePolicy(horizontalArrangement=" + horizontalArrangement + ", verticalAlignment=" + verticalAlignment + ")"
    }
}
