// Plain stand-in for Firebase Cloud Messaging (a messaging service): the notifications the service proxied to the app.
package com.google.firebase.messaging

import app.channel.dispatch.MessageDispatcher
import app.cloud.TokenResult
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseMessaging {
    /** Notifications the service holds for the app, not yet handed over. */
    val proxied = ArrayDeque<TokenResult>()

    /** Asks the service for the next proxied notification; its listener logs it and asks again, until none is left. */
    fun h() {
        TaskCompletionSource<Any?>().apply { setResult(proxied.removeFirstOrNull()) }.task
            .addOnSuccessListener(MessageDispatcher(this, 0))
    }
}
