package app.stripe.dispatch

/** A value computed on first use and kept: what a supplier's case 0 unwraps. */
class ValueHolder(initializer: () -> Any?) {
    /**
     * Computed on the first read only; Kotlin's default lazy mode synchronizes that first
     * computation across threads.
     */
    val value: Any? by lazy(initializer)
}
