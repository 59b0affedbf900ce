// Plain stand-in for the app-events SDK's Graph requests (obfuscated com.facebook.h_2, k_2, j): the server is in memory, keeps each posted request and answers it as done.
package com.facebook

import java.util.concurrent.Executor
import org.json.JSONObject

class h_2(@JvmField val graphPath: String, @JvmField val parameters: JSONObject, private val callback: Callback?) {
    fun interface Callback {
        fun onCompleted(ok: Boolean)
    }

    /** Posts the request to the server, which keeps it, then answers the callback. */
    fun a() {
        synchronized(sent) { sent.add(this) }
        callback?.onCompleted(true)
    }

    companion object c_2 {
        /** The requests the server got, in order. */
        @JvmField
        val sent = ArrayList<h_2>()

        @JvmStatic
        fun h(accessToken: Any?, graphPath: String, parameters: JSONObject, callback: Callback?) =
            h_2(graphPath, parameters, callback)
    }
}

/** A batch of requests, posted together. */
class k_2(requests: Collection<h_2>) : ArrayList<h_2>(requests)

/** Posts a batch on an executor. */
class j(private val batch: k_2) {
    fun executeOnExecutor(executor: Executor, vararg params: Void?): j {
        executor.execute { batch.forEach { it.a() } }
        return this
    }
}
