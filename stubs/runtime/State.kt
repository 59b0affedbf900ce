// Stand-in for Compose runtime's State under its raw name, MutableFloatState and the structural equality policy.
package runtime

typealias ReadableState = androidx.compose.runtime.State<*>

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
