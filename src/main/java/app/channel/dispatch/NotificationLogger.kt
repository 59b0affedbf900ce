package app.channel.dispatch

import android.content.Intent
import android.util.Log

/** Records the notifications the app received, as the messaging analytics does. */
object NotificationLogger {
    @JvmStatic
    fun logReceived(payload: Intent?) {
        // A null intent or a missing message id logs the text null.
        Log.d("FirebaseMessaging", "Notification received: " + payload?.getStringExtra("google.message_id"))
    }
}
