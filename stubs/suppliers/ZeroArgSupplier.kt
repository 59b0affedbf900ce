// Stand-in for Kotlin's zero-argument function type under a second renamed name: the same type as functions'.
package suppliers

typealias ZeroArgSupplier<R> = functions.ZeroArgSupplier<R>
