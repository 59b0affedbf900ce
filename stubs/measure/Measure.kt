// Stand-in for Compose ui's layout measuring under its second naming (measure.*): the same types as measurement.*.
package measure

import geometry.LayoutDirection

typealias MeasureContext = measurement.MeasureScope
typealias MeasurableItem = measurement.Measurable
typealias MeasureOutcome = measurement.MeasureResult

/** The measure half of a measure policy; measurement.MeasurePolicy adds the intrinsics. */
fun interface MeasureRule {
    fun measure_3p2s80s(measureScope: MeasureContext, measurables: List<MeasurableItem>, constraints: Long): MeasureOutcome
}

/** A measured child of a size; its parent's placement block places it at an offset. */
open class PlacedItem(@JvmField val width: Int, @JvmField val height: Int) {
    @JvmField var x = 0
    @JvmField var y = 0
    @JvmField var placed = false

    /** What a placement block receives: the placed parent's width and layout direction. */
    open class Placer(@JvmField val parentWidth: Int, @JvmField val layoutDirection: LayoutDirection) {
        companion object {
            @JvmStatic
            fun place(placer: Placer, item: PlacedItem, x: Int, y: Int) {
                item.x = x
                item.y = y
                item.placed = true
            }
        }
    }
}
