package app.bridge

/**
 * A shared one-argument function that ignores its input and always returns B.n_2.b(0f, 0f, null,
 * 7).
 */
class BoundsFunction(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), Function1<B.A0_2.b_2, Any?> {
    companion object {
        val DEFAULT_INSTANCE = BoundsFunction(1)
    }

    override fun invoke(v: B.A0_2.b_2): Any? = B.n_2.b(0f, 0f, null, 7)
}
