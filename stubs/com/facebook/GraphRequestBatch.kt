// Plain stand-in for the app-events SDK's Graph request batch and the task that posts it.
package com.facebook

import java.util.concurrent.Executor

/** A batch of requests, posted together. */
class GraphRequestBatch(requests: Collection<GraphRequest>) : ArrayList<GraphRequest>(requests)

/** Posts a batch on an executor. */
class GraphRequestAsyncTask(private val batch: GraphRequestBatch) {
    fun executeOnExecutor(executor: Executor, vararg params: Void?): GraphRequestAsyncTask {
        // The SDK sends the whole batch as one request.
        executor.execute { batch.forEach { it.executeWithCallback() } }
        return this
    }
}
