// Stand-in for the app-events SDK's crash shield (obfuscated L5.a_2): the app's FensaTix under its SDK name.
package L5

import app.fensatix.FensaTix

object a_2 {
    /** Whether the shield records throwables: FensaTix's own flag. */
    @JvmStatic
    var b: Boolean
        get() = FensaTix.enabled
        set(value) { FensaTix.enabled = value }

    @JvmStatic
    fun b(o: Any): Boolean = FensaTix.isObjectCrashing(o)

    @JvmStatic
    fun a(o: Any, t: Throwable?) = FensaTix.handleThrowable(o, t)
}
