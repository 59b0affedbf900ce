// Plain stand-in for Play services' pending results (a sign-in service): a result set once and the status listeners
// told of it, and the optional pending result that wraps one.
package com.google.android.gms.common.api.internal

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.StatusListener

open class BasePendingResult<R : Result> {
    private var result: R? = null
    private val listeners = ArrayList<StatusListener>()

    fun setResult(result: R) {
        check(this.result == null) { "Results have already been set" }
        this.result = result
        listeners.forEach { it.onComplete(result.status) }
        listeners.clear()
    }

    fun addStatusListener(listener: StatusListener) {
        result?.let { listener.onComplete(it.status) } ?: listeners.add(listener)
    }

    /**
     * Play services' await blocks until set instead of throwing.
     */
    fun await(): R = checkNotNull(result) { "Result is not ready" }
}

class OptionalPendingResultImpl<R : Result>(private val pending: BasePendingResult<R>) {
    fun addStatusListener(listener: StatusListener) = pending.addStatusListener(listener)

    fun await(): R = pending.await()
}
