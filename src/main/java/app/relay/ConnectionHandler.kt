package app.relay

import android.content.Context
import app.webbridge.WebBridgeException
import googlesignin.VoidReply
import signinapi.SignInClient

/** The google_sign_in plugin's host side. */
object ConnectionHandler {
    /** The plugin's delegate: the one pending operation ([pendingOperation]) and the reply it waits for. */
    open class Session(@JvmField val context: Context, @JvmField val client: SignInClient) {
        class PendingOperation(
            val method: String, val userDataResult: Any?, val voidResult: VoidReply?,
            val boolResult: Any?, val stringResult: Any?, val data: Any?
        )

        /**
         * Null means nothing is pending, and startOperation may run.
         */
        var pendingOperation: PendingOperation? = null

        /** Registers the operation whose result the next finish replies; only one may be pending. */
        fun startOperation(
            method: String, userDataResult: Any?, voidResult: VoidReply?, boolResult: Any?, stringResult: Any?, data: Any?
        ) {
            // A second start while one is pending throws, naming both methods. The pending
            // operation stays in place.
            pendingOperation?.let { throw IllegalStateException("Concurrent operations detected: ${it.method}, $method") }
            pendingOperation = PendingOperation(method, userDataResult, voidResult, boolResult, stringResult, data)
        }

        fun finishWithSuccess() {
            // Only voidResult is told of success. The other result kinds get no reply here.
            pendingOperation?.voidResult?.success()
            // The operation is cleared even when it had no voidResult, so the next start is
            // allowed.
            pendingOperation = null
        }

        /** Replies the error to the pending operation and ends it. */
        fun sendStatus(code: String, message: String) {
            // The error carries code and message but no details, and the operation is then cleared
            // as on success.
            pendingOperation?.voidResult?.error(WebBridgeException(code, message, null))
            pendingOperation = null
        }
    }
}
