// Stand-in for Kotlin's Function2 and Function3 (renamed fn.Callback2, fn.Callback3).
package fn

typealias Callback2 = (Any?, Any?) -> Any?
typealias Callback3 = (Any?, Any?, Any?) -> Any?
