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

/**
 * Builds a scrollable modifier from the state. The delta handler, target and wrapper are
 * remembered across recompositions.
 */
class ScrollableModifierFactory(
    val state: ScrollAnchorState,
    val enabled: Boolean,
    val flingBehavior: InteractionStream,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        val modifier = p0 as Modifier
        val composer = p1 as GroupComposer
        (p2 as Number).toInt()
        composer.startGroup(805428266)

        // isRtl
        val i = composer.read(Locals.layoutDirection) == Direction.Rtl
        val state = state
        // Reverse direction is on for vertical orientation or left-to-right layouts. Only a
        // horizontal right-to-left layout scrolls unreversed.
        val reverseDirection = state.orientationState.value == Axis.Vertical || !i
        val c = composer.hasChanged(state)
        var u = composer.remembered()
        val a = GroupComposer.Defaults.EMPTY
        // The handler is rebuilt when the state instance changes, or when nothing is remembered
        // yet.
        if (c || u == a) {
            u = ScrollDeltaHandler(state)
            composer.updateRemembered(u)
        }
        val r = States.rememberUpdated(u as Function1<*, *>, composer)
        var v = composer.remembered()
        // The target is created once. It reaches the handler only through r, the remembered
        // updated state.
        if (v == a) {
            val forwarder = StateForwarder(r, 1)
            val target = CallbackScrollTarget(forwarder)
            composer.updateRemembered(target)
            v = target
        }
        val scrollTarget = v as ScrollTarget
        val c2 = composer.hasChanged(scrollTarget) or composer.hasChanged(state)
        var s = composer.remembered()
        // The wrapper is rebuilt when either the target or the state changes.
        if (c2 || s == a) {
            s = ScrollTargetWrapper(scrollTarget, state)
            composer.updateRemembered(s)
        }
        val wrapper = s as ScrollTargetWrapper
        // Scrolling is enabled only when allowed and the scrollable range is nonzero.
        val result = androidx.compose.foundation.gestures.ScrollableKt.scrollable(
            Modifier,
            wrapper,
            state.orientationState.value,
            null,
            enabled && state.sizeState.getFloat() != 0f,
            reverseDirection,
            null,
            flingBehavior,
            null
        )
        composer.endGroup()
        return result
    }
}
