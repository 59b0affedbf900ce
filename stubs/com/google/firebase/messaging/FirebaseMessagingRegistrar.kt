// Plain stand-in for Firebase Messaging's component registrar (a messaging service): its factory.
package com.google.firebase.messaging

import android.app.ActivityThread
import components.ComponentLookup
import components.QualifiedKey

object FirebaseMessagingRegistrar {
    /** The messaging instance, made with the transport under [transportKey]. */
    @JvmStatic
    fun a(transportKey: QualifiedKey, container: ComponentLookup) =
        FirebaseMessaging(ActivityThread.currentApplication(), transportKey)
}
