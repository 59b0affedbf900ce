// Stand-in for androidx.fragment's SpecialEffectsController, its default form and an operation.
package androidx.fragment.app

import android.view.View

abstract class SpecialEffectsController {
    /** An operation on a fragment's view that ends in the visibility [finalState]. */
    class Operation(@JvmField val view: View, @JvmField val finalState: Int)

    /** Applies the container change of a finished operation. */
    abstract fun applyContainerChangesToOperation(operation: Operation)
}

class DefaultSpecialEffectsController : SpecialEffectsController() {
    override fun applyContainerChangesToOperation(operation: Operation) {
        operation.view.visibility = operation.finalState
    }
}
