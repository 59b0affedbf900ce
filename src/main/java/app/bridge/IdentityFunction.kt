/*
 * Returns its argument unchanged; CrossfadeContent's default key function.
 */
package app.bridge

import kotlin.jvm.internal.Lambda

object IdentityFunction : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return value
    }
}
