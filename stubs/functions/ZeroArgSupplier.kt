// Stand-in for Kotlin's zero-argument function type (kotlin.jvm.functions.Function0) under a renamed name.
package functions

interface ZeroArgSupplier<out R> : () -> R
