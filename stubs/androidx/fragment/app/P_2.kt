// Stand-in for androidx.fragment's special-effects controller (obfuscated P_2, its default form d_2, an operation c_2).
package androidx.fragment.app

import android.view.View

abstract class P_2 {
    /** An operation on a fragment's view that ends in the visibility [finalState]. */
    class c_2(@JvmField val view: View, @JvmField val finalState: Int)

    /** Applies the container change of a finished operation. */
    abstract fun a(operation: c_2)
}

class d_2 : P_2() {
    override fun a(operation: c_2) {
        operation.view.visibility = operation.finalState
    }
}
