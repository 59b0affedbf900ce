// Stand-in for Guava's ClosingFuture: its lazily created logger.
package com.google.common.util.concurrent

import java.util.logging.Logger

object ClosingFuture {
    @JvmField
    val logger = LazyLogger(ClosingFuture::class.java.name)

    class LazyLogger(private val name: String) {
        private val logger by lazy { Logger.getLogger(name) }

        fun get(): Logger = logger
    }
}
