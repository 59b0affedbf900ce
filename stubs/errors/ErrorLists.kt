// Stand-in for pigeon's error list helper under a renamed package: core.PigeonErrors.wrapError.
package errors

object ErrorLists {
    @JvmStatic
    fun wrap(error: Throwable) = core.PigeonErrors.wrapError(error)
}
