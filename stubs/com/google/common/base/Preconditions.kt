// Stand-in for Guava's Preconditions.
package com.google.common.base

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
}
