/*
 * Composable content lambda that passes its captured content, modifier and size to
 * HandleComposables.handle, ignoring the change flags given at call time.
 */
package app.compose

import androidx.compose.ui.Modifier
import common.Flags
import kotlin.jvm.internal.Lambda
import runtime.GroupComposer
import selection.OffsetSource

class ForwardingContentLambda(
    val content: OffsetSource,
    val modifier: Modifier,
    val size: Long,
    val changed: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GroupComposer
        (changedArg as Number).toInt()
        // Bit 1 is always forced on in the captured flags before they are updated.
        val changed = Flags.updateChanged(changed or 1)
        HandleComposables.handle(content, modifier, size, composer, changed)
        return Unit
    }
}
