// Stand-in for Play services' precondition helpers.
package com.google.android.gms.common.internal

object Preconditions {
    /** checkNotEmpty: the string, unless it is null or empty. */
    @JvmStatic
    fun checkNotEmpty(s: String?): String {
        require(!s.isNullOrEmpty()) { "Given String is empty or null" }
        return s
    }

    /** checkNotNull: the reference, unless it is null. */
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
