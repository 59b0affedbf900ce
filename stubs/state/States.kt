// Stand-in for Compose runtime's mutableStateOf and rememberUpdatedState (renamed state.States).
package state

import runtime.Composer
import androidx.compose.runtime.MutableState
import runtime.ReadableState
import runtime.StatePolicies

object States {
    @JvmStatic
    fun <T> mutableOf(value: T, policy: Any?) = MutableState(value, policy)

    /** A state remembered at this call site whose value is set to [value] on every composition. */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: Composer): ReadableState {
        var state = composer.rememberedValue()
        if (state === Composer.Defaults.EMPTY) {
            state = MutableState(value, StatePolicies.STANDARD)
            composer.updateRememberedValue(state)
        }
        @Suppress("UNCHECKED_CAST")
        return (state as MutableState<Any?>).also { it.value = value }
    }
}
