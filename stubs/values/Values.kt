// Stand-in for Compose runtime's mutableFloatStateOf (renamed values.Values).
package values

import runtime.FloatState

object Values {
    @JvmStatic
    fun mutableFloat(value: Float) = FloatState(value)
}
