// Plain stand-ins for Firebase Messaging's proxy-notification set-up (a remote service).
package com.google.firebase.messaging

import android.content.Context

object ProxyNotificationInitializer {
    /**
     * Empty here, so nothing is set up.
     */
    fun initialize(context: Context) {}
}

object ProxyNotificationPreferences {
    fun setProxyRetention(context: Context, rpc: Any?, enabled: Boolean) {}
}
