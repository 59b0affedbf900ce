// Stand-in for Compose runtime under its public names: State, remember and key on the composer of the running
// composition (without the Compose compiler, composables are plain calls and slots are matched by call order).
package androidx.compose.runtime

import kotlin.reflect.KProperty

typealias Composer = runtime.Composer

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

interface State<out T> {
    val value: T
}

class MutableState<T>(override var value: T, @JvmField val policy: Any?) : State<T>

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

val currentComposer: Composer
    get() = Composer.current!!

/** The value [calculation] gave the first time this call site was composed. */
@Suppress("UNCHECKED_CAST")
fun <T> remember(calculation: () -> T): T {
    val c = currentComposer
    val v = c.rememberedValue()
    if (v !== runtime.Composer.Defaults.EMPTY) return v as T
    return calculation().also { c.updateRememberedValue(it) }
}

/** Composes [block] in a group of its own for [key], so its slots follow the key when siblings move. */
fun <T> key(key: Any?, block: () -> T): T {
    val c = currentComposer
    c.startReplaceGroup(key)
    try {
        return block()
    } finally {
        c.endReplaceGroup()
    }
}
