package app.compose

import androidx.compose.ui.Modifier
import common.Flags
import kotlin.jvm.internal.Lambda
import runtime.GroupComposer

/**
 * Re-invokes the default handle. The second captured int, with bit 1 set, goes in as updated
 * flags, and the third as the final argument.
 */
class IntArgContentLambda(
    val modifier: Modifier,
    val minWidth: Int,
    val maxWidth: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any? {
        val composer = p0 as GroupComposer
        (p1 as Number).toInt()

        // The incoming flags argument is read but not passed on.
        HandleComposables.defaultHandle(
            modifier,
            Flags.updateChanged(minWidth or 1),
            composer,
            maxWidth
        )
        return Unit
    }
}
