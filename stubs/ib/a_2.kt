// Stand-in for the Kotlin zero-argument function type (obfuscated ib.a_2), returning a Boolean: the one
// functions.ZeroArgSupplier.
package ib

typealias a_2 = functions.ZeroArgSupplier<Boolean>
