// Plain stand-in for Play services' API results (a sign-in service): a status, the results that carry one, the
// listeners told of it, and a result set by the caller.
package com.google.android.gms.common.api

import android.app.PendingIntent
import com.google.android.gms.common.api.internal.BasePendingResult

class Status(@JvmField val statusCode: Int, @JvmField val statusMessage: String?, resolution: PendingIntent?, connectionResult: Any?) : Result {
    val isSuccess get() = statusCode <= 0

    override val status get() = this

    companion object {
        @JvmField val RESULT_SUCCESS = Status(0, null, null, null)
    }
}

interface Result {
    val status: Status
}

fun interface StatusListener {
    fun onComplete(status: Status)
}

/** A pending result of [client]'s that the caller sets. */
class ImmediatePendingResult<R : Result>(client: Any?) : BasePendingResult<R>()
