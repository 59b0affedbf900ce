// The crash shield (app.fensatix.FensaTix) under the name some SDK callers use.
package guard

import app.fensatix.FensaTix

object SafeCalls {
    @JvmStatic
    fun isDisabled(o: Any) = FensaTix.isObjectCrashing(o)

    @JvmStatic
    fun handle(o: Any, t: Throwable?) = FensaTix.handleThrowable(o, t)
}
