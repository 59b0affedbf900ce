package app.util

import core.PigeonErrors

/** A pigeon host call's reply lists. */
object Replies {
    @JvmStatic
    fun success(value: Any?): MutableList<Any?> = arrayListOf(value)

    @JvmStatic
    fun listOfOne(value: Any?) = success(value)
}

/**
 * Turns any thrown error into the error reply list that PigeonErrors.wrapError builds.
 */
object ErrorMapper {
    @JvmStatic
    fun map(error: Throwable): MutableList<Any?> = PigeonErrors.wrapError(error)
}

typealias ExceptionMapper = ErrorMapper
