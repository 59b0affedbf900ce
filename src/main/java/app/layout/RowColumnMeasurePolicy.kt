package app.layout

import measurement.MeasureResult
import measurement.MeasureScope
import measurement.Placeable

/** The axis-specific callbacks of the shared Row/Column measuring routine. */
interface RowColumnMeasurePolicy {
    /**
     * Entries of placeables may be null.
     */
    fun placeHelper(placeables: Array<Placeable?>, measureScope: MeasureScope, mainAxisPositions: IntArray, mainAxisLayoutSize: Int, crossAxisLayoutSize: Int): MeasureResult
    /**
     * Fills mainAxisPositions in place. Nothing is returned.
     */
    fun populateMainAxisPositions(mainAxisLayoutSize: Int, childrenMainAxisSize: IntArray, mainAxisPositions: IntArray, measureScope: MeasureScope)
    fun mainAxisSize(placeable: Placeable): Int
    /**
     * Returns the constraints packed into one Long.
     */
    fun createConstraints(widthLimit: Boolean, minWidth: Int, width: Int, height: Int): Long
    fun crossAxisSize(placeable: Placeable): Int
}
