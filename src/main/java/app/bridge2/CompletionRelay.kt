package app.bridge2

import auth.SignInResult
import authplugin.AuthErrors
import authplugin.CredentialMapper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import firebaseauth.CredentialReply

/** firebase_auth's completion of a credential call: kind 24 replies the user credential, or the auth error. */
class CompletionRelay(private val target: Any?, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // target must be the call's CredentialReply; the cast throws otherwise.
        val reply = target as CredentialReply
        // A success must hold a SignInResult. A failure hands task.exception to AuthErrors.
        if (task.isSuccessful) reply.success(CredentialMapper.toMessage(task.result as SignInResult))
        else reply.error(AuthErrors.fromException(task.exception))
    }
}
