/*
 * Placement block that casts its scope to PlacedItem.Placer and places nothing.
 */
package app.compose

import kotlin.jvm.internal.Lambda
import measure.PlacedItem

object EmptyPlacementBlock : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val placer = scope as PlacedItem.Placer
        return Unit
    }
}
