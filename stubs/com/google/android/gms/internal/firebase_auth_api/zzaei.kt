// Plain stand-in for Firebase Auth's internal status conversion (a sign-in service): a failed status as the auth error of its code.
package com.google.android.gms.internal.firebase_auth_api

import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuthException

object zzaei {
    private val errors = mapOf(17057 to ("ERROR_WEB_CONTEXT_ALREADY_PRESENTED" to "Another sign-in flow is already in progress."))

    @JvmStatic
    fun zza(status: Status): Exception {
        val (code, message) = errors[status.statusCode] ?: ("ERROR_INTERNAL_ERROR" to "An internal error has occurred.")
        return FirebaseAuthException(code, status.statusMessage ?: message)
    }
}
