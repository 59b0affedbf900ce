// Plain stand-in for the credential manager's Play-services activity (a sign-in service): it hands the outcome of a
// sign-in back to the waiting caller through the result receiver, then finishes.
package androidx.credentials.playservices

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver

class HiddenActivity : Activity() {
    /** The caller's result receiver. */
    @JvmField var a: ResultReceiver? = null

    /** Reports a failed sign-in: its error type and message. */
    fun a(receiver: ResultReceiver, errorType: String, message: String) {
        receiver.send(RESULT_CANCELED, Bundle().apply {
            putBoolean("FAILURE_RESPONSE", true)
            putString("EXCEPTION_TYPE", errorType)
            putString("EXCEPTION_MESSAGE", message)
        })
        finish()
    }
}
