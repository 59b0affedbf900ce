/*
 * A zero-argument function, with one shared instance, that returns true on every call.
 */
package app.bridge

class TrueSupplier(arity: Int) : kotlin.jvm.internal.Lambda<Boolean>(arity), () -> Boolean {
    companion object {
        val DEFAULT_INSTANCE = TrueSupplier(0)
    }

    override fun invoke(): Boolean {
        return true
    }
}
