package app.compose

import kotlin.jvm.internal.Lambda
import measure.PlacedItem

/**
 * Placement step that places no items. Its argument must still be a placer.
 */
object EmptyPlacementBlock : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        val placer = p as PlacedItem.Placer
        return Unit
    }
}
