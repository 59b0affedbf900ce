// Stand-in for Play services' internal helpers: PendingResultUtil's listener (obfuscated E_2), which completes a task
// from a pending result, and Objects.equal (obfuscated n_2).
package com.google.android.gms.common.internal

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.StatusListener
import com.google.android.gms.tasks.TaskCompletionSource

class E_2(
    private val pending: com.google.android.gms.common.api.internal.n_2<*>,
    private val source: TaskCompletionSource<Any?>,
    private val converter: (Result) -> Any?
) : StatusListener {
    override fun onComplete(status: Status) {
        if (status.isSuccess) source.setResult(converter(pending.await())) else source.setException(ApiException(status))
    }
}

object n_2 {
    @JvmStatic
    fun a(a: Any?, b: Any?) = a == b
}
