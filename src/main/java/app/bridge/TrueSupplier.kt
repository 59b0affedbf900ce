package app.bridge

/**
 * A shared zero-argument supplier that always returns true.
 */
class TrueSupplier(arity: Int) : kotlin.jvm.internal.Lambda<Boolean>(arity), ib.a_2 {
    companion object {
        val DEFAULT_INSTANCE = TrueSupplier(0)
    }

    override fun invoke(): Boolean {
        return true
    }
}
