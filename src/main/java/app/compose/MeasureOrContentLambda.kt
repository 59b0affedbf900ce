/*
 * Holds two unrelated lambdas, and kind chooses between them. Kind 0 is a layout measure block: it
 * clamps a packed minimum size from a MinSizeState into the constraints, measures the single child
 * with that size and reports the child's size, placing the child at the origin. Any other kind is
 * composable content that shows data as text.
 */
package app.compose

import kotlin.jvm.internal.Lambda
import layoutbox.ContentScope
import measure.MeasurableItem
import measure.MeasureContext
import runtime.GroupComposer
import texts.TextComposables
import unit.SizeLimits

class MeasureOrContentLambda(
    val data: Any?,
    val kind: Int,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, measurableOrComposer: Any?, constraintsOrChanged: Any?): Any? {
        when (kind) {
            0 -> {
                // For kind 0 the arguments must be a MeasureContext, a MeasurableItem and
                // SizeLimits, and data must be a MinSizeState, or a cast throws.
                val measureScope = scopeArg as MeasureContext
                val measurable = measurableOrComposer as MeasurableItem
                val constraints = (constraintsOrChanged as SizeLimits).packed
                val minSize = (data as MinSizeState).minSize

                // minSize packs the width in the high 32 bits and the height in the low 32; a
                // minimum width of 48 under width limits 0 to 30 becomes 30.
                val width = (minSize shr 32).toInt().coerceIn(
                    SizeLimits.minWidth(constraints),
                    SizeLimits.maxWidth(constraints)
                )
                val height = (minSize and 0xFFFFFFFFL).toInt().coerceIn(
                    SizeLimits.minHeight(constraints),
                    SizeLimits.maxHeight(constraints)
                )
                val placeable = measurable.measureWith(
                    SizeLimits.copyDefaults(width, 0, height, 0, 10, constraints)
                )
                // The layout takes the placeable's measured size, not the clamped values, and
                // PlaceableLambda puts the placeable at 0, 0.
                return measureScope.layoutResult(
                    placeable.width,
                    placeable.height,
                    emptyMap<Any?, Any?>(),
                    PlaceableLambda(placeable)
                )
            }
            else -> {
                val scope = scopeArg as ContentScope
                val composer = measurableOrComposer as GroupComposer
                val changed = (constraintsOrChanged as Number).toInt()
                // The group is skipped only when both the change flags and the composer allow it;
                // in this branch data must be a String or null.
                if (changed and 17 != 16 || !composer.isSkipping()) {
                    TextComposables.text(
                        data as String?,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else composer.skipGroup()
            }
        }
        return Unit
    }
}
