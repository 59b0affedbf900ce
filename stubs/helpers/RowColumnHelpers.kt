// Stand-in for Compose foundation's Row/Column helpers: constraints packing and the children's weights.
package helpers

import app.layout.RowColumnParentData
import geometry.Constraints
import measurement.IntrinsicMeasurable

object RowColumnHelpers {
    @JvmStatic
    fun constraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        Constraints.of(minWidth, maxWidth, minHeight, maxHeight)

    @JvmStatic
    fun maxAllowedFor(size: Int): Int = Constraints.maxAllowedFor(size)

    @JvmStatic
    fun parentDataOf(measurable: IntrinsicMeasurable): RowColumnParentData? = measurable.parentData as? RowColumnParentData

    @JvmStatic
    fun weightOf(data: RowColumnParentData?): Float = data?.weight ?: 0f
}
