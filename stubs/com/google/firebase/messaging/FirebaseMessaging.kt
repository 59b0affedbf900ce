// Plain stand-in for Firebase Messaging (a remote service; obfuscated members): its context, its RPC client, whether
// notifications are proxied, and the proxied-notification step.
package com.google.firebase.messaging

import android.content.Context

class FirebaseMessaging(@JvmField val c: Context, @JvmField val d: Any?) {
    var proxyNotifications = false

    fun k() = proxyNotifications

    fun h() {}
}
