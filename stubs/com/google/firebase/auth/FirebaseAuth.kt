// Plain stand-in for Firebase Auth (a sign-in service): one instance per app, its signed-in user, and an in-memory backend.
package com.google.firebase.auth

import auth.ActionCodeOutcome
import auth.SignInResult
import auth.UserReloadCallback
import authinternal.FactorResolverImpl
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor(@JvmField val a: FirebaseApp) {
    /** The backend this instance calls. */
    @JvmField val e = AuthBackend()

    /** The tenant id, or null. */
    @JvmField var k: String? = null

    var currentUser: FirebaseUser? = null

    companion object {
        private val instances = HashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp) = synchronized(instances) { instances.getOrPut(app.name) { FirebaseAuth(app) } }
    }
}

class FirebaseUser(val uid: String, private val app: FirebaseApp) {
    var email: String? = null
    var emailVerified = false

    fun app() = app
}

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

/** The auth server, kept in memory: its accounts and the action codes it has sent out. */
class AuthBackend {
    class Account(val uid: String, var email: String?, var emailVerified: Boolean = false)

    val accounts = HashMap<String, Account>()
    val actionCodes = HashMap<String, ActionCodeOutcome>()

    /** checkActionCode: what the code was sent for. */
    fun zzb(app: FirebaseApp, code: String?, tenant: String?): Task<Any?> =
        answer(actionCodes[code], "ERROR_INVALID_ACTION_CODE", "The action code is invalid.")

    /** reload: the user's account as the server holds it, handed to [callback]; the task's result is the user. */
    fun zza(user: FirebaseUser, callback: UserReloadCallback): Task<Any?> =
        answer(accounts[user.uid]?.let { callback.onReloaded(it); user }, "ERROR_USER_NOT_FOUND", "There is no user record.")

    /** The second step of a multi-factor sign-in: the account the resolver's session waits for. */
    fun zza(resolver: FactorResolverImpl, tenant: String?): Task<Any?> =
        answer(accounts[resolver.session.uid], "ERROR_USER_NOT_FOUND", "There is no user record.")

    private fun answer(result: Any?, code: String, message: String): Task<Any?> {
        val source = TaskCompletionSource<Any?>()
        if (result != null) source.setResult(result) else source.setException(FirebaseAuthException(code, message))
        return source.task
    }
}
