package app.bridge

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition

/**
 * A shared one-argument function that ignores its input and always returns SpringSpec.spring(0f, 0f, null,
 * 7).
 */
class BoundsFunction(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), Function1<Transition.Segment<*>, Any?> {
    companion object {
        val DEFAULT_INSTANCE = BoundsFunction(1)
    }

    override fun invoke(segment: Transition.Segment<*>): Any? = SpringSpec.spring(0f, 0f, null, 7)
}
