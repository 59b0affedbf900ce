// Plain stand-in for the app-events SDK's Graph request batch (obfuscated com.facebook.k_2) and the task that posts it (j).
package com.facebook

import java.util.concurrent.Executor

/** A batch of requests, posted together. */
class k_2(requests: Collection<h_2>) : ArrayList<h_2>(requests)

/** Posts a batch on an executor. */
class j(private val batch: k_2) {
    fun executeOnExecutor(executor: Executor, vararg params: Void?): j {
        executor.execute { batch.forEach { it.a() } }
        return this
    }
}
