/*
 * Single-argument lambda whose kind picks the action on target: compare with a transition's target
 * state, fire a callback, store layout coordinates, cancel a signal, or convert nanoseconds and
 * forward.
 */
package app.bridge

import android.os.CancellationSignal

import androidx.compose.animation.core.Transition

import kotlin.jvm.internal.Lambda

class SwitchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The function becomes target and kind 4 selects the conversion branch.
     */
    constructor(function: Function1<*, *>) : this(function, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // True when value differs from the transition's current target.
            0 -> return value != (target as Transition<*>).targetState
            1 -> {
                (target as text.Callback).invoke()
                return Unit
            }
            2 -> {
                // With no layout result, value is ignored.
                val layoutResult = (target as text.LegacyTextFieldState).layoutResult()
                if (layoutResult != null) {
                    layoutResult.decorationBoxCoordinates = value as layout.LayoutCoordinates
                }
                return Unit
            }
            3 -> {
                // A null value leaves the signal uncancelled.
                if (value != null) {
                    (target as CancellationSignal).cancel()
                }
                return Unit
            }
            else -> {
                // Converts nanoseconds to milliseconds before forwarding
                val millis = (value as Number).toLong() / 1000000L
                // Integer division truncates: 2,500,000 ns forwards 2.
                return (target as (Long) -> Any?).invoke(millis)
            }
        }
    }
}
