// Plain stand-in for the credential manager's hidden activity (androidx.credentials play-services): it runs a
// credential request and tells the caller's result receiver the outcome.
package androidx.credentials.playservices

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver

class HiddenActivity : Activity() {
    /** The caller's result receiver, from the intent that started the request. */
    @JvmField var resultReceiver: ResultReceiver? = null

    /**
     * Only reads the receiver here, unlike the library's activity, which also starts the
     * credential request in this step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        resultReceiver = intent.getParcelableExtra("RESULT_RECEIVER")
    }

    /** Tells [receiver] that the request failed with the error [type], and closes. */
    fun reportFailure(receiver: ResultReceiver, type: String, message: String) {
        receiver.send(Int.MAX_VALUE, Bundle().apply {
            putBoolean("FAILURE_RESPONSE", true)
            putString("EXCEPTION_TYPE", type)
            putString("EXCEPTION_MESSAGE", message)
        })
        finish()
    }
}
