// Stand-in for Compose foundation's box measure policies (rememberBoxMeasurePolicy, renamed layoutbox.BoxPolicies).
package layoutbox

import geometry.Constraints
import measure.MeasureRule
import measurement.Placeable
import align.Alignment

/** Measures the children (with the minimum too when [propagateMinConstraints]), takes the largest, aligns them. */
data class BoxPolicy(@JvmField val alignment: Alignment.Bias, @JvmField val propagateMinConstraints: Boolean) : MeasureRule {
    override fun measure_3p2s80s(measureScope: measure.MeasureContext, measurables: List<measure.MeasurableItem>, constraints: Long): measure.MeasureOutcome {
        val child = if (propagateMinConstraints) constraints else
            Constraints.of(0, Constraints.maxWidth(constraints), 0, Constraints.maxHeight(constraints))
        // Ignores matchParentSize; Compose measures such children afterwards at the box's size.
        val placeables = measurables.map { it.measure(child) }
        val w = maxOf(Constraints.minWidth(constraints), placeables.maxOfOrNull { it.width } ?: 0)
        val h = maxOf(Constraints.minHeight(constraints), placeables.maxOfOrNull { it.height } ?: 0)
        return measureScope.layout(w, h, emptyMap()) { scope ->
            for (p in placeables) {
                Placeable.PlacementScope.placeRelative(scope, p, alignment.x(p.width, w), alignment.y(p.height, h))
            }
        }
    }
}

object BoxPolicies {
    @JvmStatic
    fun policyFor(alignment: Alignment.Bias, propagateMinConstraints: Boolean): MeasureRule = BoxPolicy(alignment, propagateMinConstraints)
}
