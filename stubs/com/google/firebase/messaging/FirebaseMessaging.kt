// Plain stand-in for Firebase Messaging (a remote service): its context, its RPC client, whether
// notifications are proxied, and the notifications the service proxied to the app.
package com.google.firebase.messaging

import android.content.Context
import app.channel.dispatch.MessageDispatcher
import app.cloud.TokenResult
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseMessaging(@JvmField val context: Context, @JvmField val gmsRpc: Any?) {
    var proxyNotifications = false

    /** Notifications the service holds for the app, not yet handed over. */
    val proxied = ArrayDeque<TokenResult>()

    fun shouldRetainProxyNotifications() = proxyNotifications

    /** Asks the service for the next proxied notification; its listener logs it and asks again, until none is left. */
    fun handleProxiedNotificationData() {
        // Reads the local queue, not the messaging service, unlike Firebase Messaging.
        TaskCompletionSource<Any?>().apply { setResult(proxied.removeFirstOrNull()) }.task
            .addOnSuccessListener(MessageDispatcher(this, 0))
    }
}
