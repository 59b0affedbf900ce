/*
 * Builds a scrollable modifier for a ScrollAnchorState inside its own composition group. It
 * remembers a delta handler for the state, a scroll target created only once that reaches the
 * latest handler, and a wrapper pairing the target with the state. It then passes the wrapper to
 * scrollable with the state's orientation.
 */
package app.compose

import androidx.compose.ui.Modifier
import common.ScrollDeltaHandler
import gesture.Axis
import gesture.CallbackScrollTarget
import gesture.ScrollTarget
import interaction.InteractionStream
import kotlin.jvm.internal.Lambda
import locals.Locals
import runtime.GroupComposer
import state.States
import support.StateForwarder
import unit.Direction

class ScrollableModifierFactory(
    val state: ScrollAnchorState,
    val enabled: Boolean,
    val interactionSource: InteractionStream,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        modifierArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val modifier = modifierArg as Modifier
        val composer = composerArg as GroupComposer
        (changedArg as Number).toInt()
        composer.startGroup(805428266)

        // reverseDirection is true for vertical scrolling and for left-to-right horizontal
        // scrolling; only right-to-left horizontal scrolling gives false.
        val isRtl = composer.read(Locals.layoutDirection) == Direction.Rtl
        val reverseDirection = state.orientationState.value == Axis.Vertical || !isRtl
        val stateChanged = composer.hasChanged(state)
        var handler = composer.remembered()
        val empty = GroupComposer.Defaults.EMPTY
        // The handler is rebuilt only when the state changes or the slot is empty.
        if (stateChanged || handler == empty) {
            handler = ScrollDeltaHandler(state)
            composer.updateRemembered(handler)
        }
        val handlerState = States.rememberUpdated(handler as Function1<*, *>, composer)
        var rememberedTarget = composer.remembered()
        // The target is created once. It reaches the handler only through handlerState, the remembered
        // updated state.
        if (rememberedTarget == empty) {
            val forwarder = StateForwarder(handlerState, 1)
            val target = CallbackScrollTarget(forwarder)
            composer.updateRemembered(target)
            rememberedTarget = target
        }
        val scrollTarget = rememberedTarget as ScrollTarget
        val wrapperInputsChanged = composer.hasChanged(scrollTarget) or composer.hasChanged(state)
        var rememberedWrapper = composer.remembered()
        if (wrapperInputsChanged || rememberedWrapper == empty) {
            rememberedWrapper = ScrollTargetWrapper(scrollTarget, state)
            composer.updateRemembered(rememberedWrapper)
        }
        val wrapper = rememberedWrapper as ScrollTargetWrapper
        // The chain starts from the empty Modifier, not modifierArg, and scrolling is enabled only
        // when enabled is true and the scrollable range is not zero.
        val result = androidx.compose.foundation.gestures.ScrollableKt.scrollable(
            Modifier,
            wrapper,
            state.orientationState.value,
            null,
            enabled && state.sizeState.getFloat() != 0f,
            reverseDirection,
            null,
            interactionSource,
            null
        )
        composer.endGroup()
        return result
    }
}
