// Plain stand-in for Firebase Auth's results and internal callbacks (a sign-in service).
package auth

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.AuthBackend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/** What an action code was sent for: PASSWORD_RESET 0, VERIFY_EMAIL 1, RECOVER_EMAIL 2, ERROR 3, SIGN_IN_WITH_EMAIL_LINK 4, VERIFY_BEFORE_CHANGE_EMAIL 5, REVERT_SECOND_FACTOR_ADDITION 6. */
class ActionCodeOutcome(private val operation: Int, private val details: ActionCodeDetails?) {
    fun operation() = operation

    fun details() = details
}

open class ActionCodeDetails(val emailAddress: String?) {
    fun email() = emailAddress
}

class ActionCodeEmailDetails(emailAddress: String?, private val previousEmail: String?) : ActionCodeDetails(emailAddress) {
    fun previousEmail() = previousEmail
}

/** The pending second step of a sign-in that needs another factor. */
interface FactorResolver

class SignInResult(val user: FirebaseUser)

/** Takes the account from the backend's answer and signs it in on [auth]. */
class SignInContinuation(private val auth: FirebaseAuth) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> {
        val account = task.result as AuthBackend.Account
        val user = FirebaseUser(account.uid, auth.app)
        UserReloadCallback(auth, user).onReloaded(account)
        auth.currentUser = user
        return TaskCompletionSource<Any?>().apply { setResult(SignInResult(user)) }.task
    }
}

/** Copies the account the backend holds into the user. */
class UserReloadCallback(private val auth: FirebaseAuth, private val user: FirebaseUser) {
    fun onReloaded(account: AuthBackend.Account) {
        user.email = account.email
        user.emailVerified = account.emailVerified
    }
}
