/*
 * Placement block that puts the captured placeable at offset 0, 0; its argument must be a
 * PlacedItem.Placer.
 */
package app.compose

import kotlin.jvm.internal.Lambda
import measure.PlacedItem

class PlaceableLambda(val placeable: PlacedItem) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(placer: Any?): Any? {
        PlacedItem.Placer.place(placer as PlacedItem.Placer, placeable, 0, 0)
        return Unit
    }
}
