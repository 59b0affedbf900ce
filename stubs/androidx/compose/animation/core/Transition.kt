// Stand-in for Compose animation-core: Transition, updateTransition, animateFloat and tween, run on the composer's
// frame clock (a transition settles on the first frame after its longest animation has run its course).
package androidx.compose.animation.core

import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

interface FiniteAnimationSpec<T> {
    fun durationNanos(): Long

    /** The value [playTimeNanos] into an animation from [start] to [end]. */
    fun value(start: Float, end: Float, playTimeNanos: Long): Float
}

/** Linear over [durationMillis] after [delayMillis]. */
class TweenSpec<T>(@JvmField val durationMillis: Int, @JvmField val delayMillis: Int) : FiniteAnimationSpec<T> {
    override fun durationNanos() = (durationMillis + delayMillis) * 1_000_000L

    override fun value(start: Float, end: Float, playTimeNanos: Long): Float {
        val fraction = ((playTimeNanos / 1_000_000f - delayMillis) / durationMillis).coerceIn(0f, 1f)
        return start + (end - start) * fraction
    }
}

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0): TweenSpec<T> = TweenSpec(durationMillis, delayMillis)

class Transition<S>(initialState: S, @JvmField val label: String?) {
    /** A transition from one state to another; a spec may depend on it. */
    interface Segment<S> {
        val initialState: S
        val targetState: S
    }

    var currentState: S = initialState
        private set
    var targetState: S = initialState
        private set

    /** The running segment. */
    internal val runningSegment = object : Segment<S> {
        override val initialState get() = currentState
        override val targetState get() = this@Transition.targetState
    }

    private var segment = 0
    private var segmentStartNanos = 0L
    private var playTimeNanos = 0L
    private var durationNanos = 0L

    /** Starts a segment towards a new [target], or advances the running one to the frame at [frameTimeNanos]. */
    fun animateTo(target: S, frameTimeNanos: Long) {
        if (target != targetState) {
            targetState = target
            segment++
            segmentStartNanos = frameTimeNanos
            playTimeNanos = 0
            durationNanos = 0
        } else if (currentState != targetState) {
            playTimeNanos = frameTimeNanos - segmentStartNanos
            if (playTimeNanos >= durationNanos) currentState = targetState
        }
    }

    class FloatAnimation(initial: Float) : State<Float> {
        override var value = initial
        internal var start = initial
        internal var end = initial
        internal var segment = -1
    }

    internal fun advance(animation: FloatAnimation, target: Float, spec: FiniteAnimationSpec<Float>) {
        if (animation.end != target || animation.segment != segment) {
            animation.start = animation.value
            animation.end = target
            animation.segment = segment
        }
        durationNanos = maxOf(durationNanos, spec.durationNanos())
        animation.value = if (currentState == targetState) animation.end else spec.value(animation.start, animation.end, playTimeNanos)
    }
}

fun <T> updateTransition(targetState: T, label: String? = null): Transition<T> {
    val transition = remember { Transition(targetState, label) }
    transition.animateTo(targetState, currentComposer.frameTimeNanos)
    return transition
}

/** A value that animates with the transition, from its value for the current state to that for the target. */
fun <S> Transition<S>.animateFloat(
    transitionSpec: Transition.Segment<S>.() -> FiniteAnimationSpec<Float>,
    targetValueByState: (S) -> Float
): State<Float> {
    val animation = remember { Transition.FloatAnimation(targetValueByState(currentState)) }
    advance(animation, targetValueByState(targetState), runningSegment.transitionSpec())
    return animation
}
