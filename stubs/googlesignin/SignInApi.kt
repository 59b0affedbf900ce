// Stand-in for google_sign_in_android's host delegate (Flutter plugin host code): the one pending operation and its reply.
package googlesignin

import android.content.Context
import app.webbridge.WebBridgeException
import core.PigeonReply
import signinapi.SignInClient

typealias VoidReply = PigeonReply

class SignInApi {
    class Delegate(@JvmField val context: Context, @JvmField val client: SignInClient) {
        class PendingOperation(
            val method: String, val userDataResult: Any?, val voidResult: VoidReply?,
            val boolResult: Any?, val stringResult: Any?, val data: Any?
        )

        var pendingOperation: PendingOperation? = null
            private set

        /** Registers the operation whose result the next finish replies; only one may be pending. */
        fun startOperation(
            method: String, userDataResult: Any?, voidResult: VoidReply?, boolResult: Any?, stringResult: Any?, data: Any?
        ) {
            pendingOperation?.let { throw IllegalStateException("Concurrent operations detected: ${it.method}, $method") }
            pendingOperation = PendingOperation(method, userDataResult, voidResult, boolResult, stringResult, data)
        }

        fun finishWithSuccess() {
            pendingOperation?.voidResult?.success()
            pendingOperation = null
        }

        fun finishWithError(code: String, message: String) {
            pendingOperation?.voidResult?.error(WebBridgeException(code, message, null))
            pendingOperation = null
        }
    }
}
