// Stand-in for Firebase's executors registrar (obfuscated fields): the shared executors, each created on first use.
package com.google.firebase.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ExecutorsRegistrar {
    class Shared(private val threads: Int) {
        private val executor by lazy {
            Executors.newScheduledThreadPool(threads) { Thread(it).apply { isDaemon = true } }
        }

        fun get(): ScheduledExecutorService = executor
    }

    /** Background, lite and scheduler executors. */
    @JvmField
    val a = Shared(4)

    @JvmField
    val b = Shared(2)

    @JvmField
    val c = Shared(1)
}
