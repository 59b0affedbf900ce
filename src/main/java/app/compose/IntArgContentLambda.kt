package app.compose

import androidx.compose.ui.Modifier
import common.Flags
import kotlin.jvm.internal.Lambda
import runtime.GroupComposer

/**
 * Re-invokes the default handle. The captured [changed] flags, with bit 1 set, go in as updated
 * flags, and [defaults] as the final argument.
 */
class IntArgContentLambda(
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val composer = composerArg as GroupComposer
        (changedArg as Number).toInt()

        // The incoming flags argument is read but not passed on.
        HandleComposables.defaultHandle(
            modifier,
            Flags.updateChanged(changed or 1),
            composer,
            defaults
        )
        return Unit
    }
}
