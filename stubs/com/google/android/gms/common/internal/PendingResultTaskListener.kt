// Stand-in for Play services' internal helpers: PendingResultUtil's listener, which completes a task from a pending
// result, and Objects.equal.
package com.google.android.gms.common.internal

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.StatusListener
import com.google.android.gms.tasks.TaskCompletionSource

class PendingResultTaskListener(
    private val pending: com.google.android.gms.common.api.internal.OptionalPendingResultImpl<*>,
    private val source: TaskCompletionSource<Any?>,
    private val converter: (Result) -> Any?
) : StatusListener {
    override fun onComplete(status: Status) {
        if (status.isSuccess) source.setResult(converter(pending.await())) else source.setException(ApiException(status))
    }
}

object Objects {
    @JvmStatic
    fun equal(a: Any?, b: Any?) = a == b
}
