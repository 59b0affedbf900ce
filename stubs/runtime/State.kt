// Stand-in for Compose runtime's State, MutableState, MutableFloatState and the structural equality policy.
package runtime

interface ReadableState {
    val value: Any?
}

class MutableState<T>(override var value: T, @JvmField val policy: Any?) : ReadableState

class FloatState(private var float: Float) {
    fun getFloat(): Float = float
    fun setFloat(value: Float) {
        float = value
    }
}

object StatePolicies {
    /** Writes that are equal by equals() are no change. */
    @JvmField
    val STANDARD = Any()
}
