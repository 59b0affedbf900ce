// Plain stand-in for Play services' API results (a sign-in service): a status, the results that carry one, the
// listeners told of it, the failure a status becomes, and a result set by the caller (obfuscated q_2).
package com.google.android.gms.common.api

import android.app.PendingIntent
import com.google.android.gms.common.api.internal.BasePendingResult

class Status(@JvmField val statusCode: Int, @JvmField val statusMessage: String?, resolution: PendingIntent?, connectionResult: Any?) : Result {
    val isSuccess get() = statusCode <= 0

    override val status get() = this

    companion object {
        @JvmField val e = Status(0, null, null, null)
    }
}

interface Result {
    val status: Status
}

fun interface StatusListener {
    fun onComplete(status: Status)
}

typealias ApiException = b_2

/** A pending result of [client]'s that the caller sets. */
class q_2<R : Result>(client: Any?) : BasePendingResult<R>()
