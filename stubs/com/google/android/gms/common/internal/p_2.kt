// Stand-in for Play services' precondition helpers (obfuscated com.google.android.gms.common.internal.p_2).
package com.google.android.gms.common.internal

object p_2 {
    /** checkNotEmpty: the string, unless it is null or empty. */
    @JvmStatic
    fun f(s: String?): String {
        require(!s.isNullOrEmpty()) { "Given String is empty or null" }
        return s
    }

    /** checkNotNull: the reference, unless it is null. */
    @JvmStatic
    fun <T> j(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
