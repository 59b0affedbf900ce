// Stand-in for google_sign_in_android's plugin (Flutter plugin host code): the delegate's sign-in calls, the account
// data it replies, and its reply and task-listener types under the names the plugin's API code uses.
package googlesignin

import android.content.Context
import app.channel.dispatch.MessageDispatcher
import app.relay.ConnectionHandler
import app.webbridge.WebBridgeException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import core.PigeonMessage
import core.PigeonReply
import signinapi.SignInAccount
import signinapi.SignInClient

typealias ListReply = PigeonReply

typealias TaskListener = signin.SignInTaskRouter

class SignInPlugin {
    open class Delegate(context: Context, client: SignInClient) : ConnectionHandler.Session(context, client) {
        val signInClient get() = client

        fun setPendingOperation(
            method: String, userDataResult: Any?, voidResult: VoidReply?, boolResult: Any?, stringResult: Any?, data: Any?
        ) = startOperation(method, userDataResult, voidResult, boolResult, stringResult, data)

        /** Disconnect: the pending operation waits while the client revokes access, and [MessageDispatcher] kind 1 ends it. */
        fun disconnect(reply: VoidReply) {
            startOperation("disconnect", null, reply, null, null, null)
            client.revokeAccess().addOnCompleteListener(MessageDispatcher(this, 1))
        }

        /** Replies the pending operation with the signed-in account's data, or the sign-in error, and ends it. */
        fun onSignInResult(task: Task<Any?>) {
            val reply = pendingOperation?.userDataResult as PigeonReply
            pendingOperation = null
            val e = task.exception ?: return reply.success(UserData(task.result as SignInAccount))
            // Only status 4 is mapped; the plugin also names cancelled and network errors.
            val code = if ((e as? ApiException)?.status?.statusCode == 4) "sign_in_required" else "sign_in_failed"
            reply.error(WebBridgeException(code, e.toString(), null))
        }
    }
}

class UserData(private val account: SignInAccount) : PigeonMessage(129) {
    /**
     * Last three stay null, unlike the plugin.
     */
    override fun toList() = listOf(account.displayName, account.email, account.id, null, null, null)
}
