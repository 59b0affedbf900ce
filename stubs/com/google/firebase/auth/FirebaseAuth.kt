// Plain stand-in for Firebase Auth (a sign-in service): one instance per app, its signed-in user, and an in-memory backend.
package com.google.firebase.auth

import auth.ActionCodeEmailDetails
import auth.ActionCodeOutcome
import auth.SignInResult
import auth.UserReloadCallback
import authinternal.FactorResolverImpl
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.internal.ActivityFlows
import core.AppRegistry

class FirebaseAuth private constructor(@JvmField val app: FirebaseApp) {
    /** The backend this instance calls. */
    @JvmField val backend = AuthBackend()

    /** The tenant id, or null. */
    @JvmField var tenantId: String? = null

    /** Its flows that run in an activity. */
    @JvmField val activityFlows = ActivityFlows()

    var currentUser: FirebaseUser? = null

    fun currentUser() = currentUser

    /** The user's ID token. */
    fun getAccessToken(user: FirebaseUser, forceRefresh: Boolean): Task<Any?> = backend.token(user)

    /** linkWithCredential: the credential joins the user's account. */
    fun linkWithCredential(user: FirebaseUser, credential: AuthCredential): Task<Any?> = backend.link(user, credential)

    /** reauthenticateWithCredential: the credential must be the user's own. */
    fun reauthenticateWithCredential(user: FirebaseUser, credential: AuthCredential): Task<Any?> =
        backend.reauthenticate(user, credential)

    companion object {
        private val instances = HashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp) = synchronized(instances) { instances.getOrPut(app.name) { FirebaseAuth(app) } }

        /** The default app's instance. */
        @JvmStatic
        fun getInstance() = getInstance(AppRegistry.appNamed("[DEFAULT]"))
    }
}

class FirebaseUser(val uid: String, private val app: FirebaseApp) {
    var email: String? = null
    var emailVerified = false

    fun app() = app

    fun getApp() = app

    fun getFirebaseApp() = app
}

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

/** The auth server, kept in memory: its accounts and the action codes it has sent out. */
class AuthBackend {
    class Account(val uid: String, var email: String?, var emailVerified: Boolean = false) {
        /** The uids of its enrolled second factors. */
        val factors = ArrayList<String>()

        var password: String? = null
        /** The ids of the providers linked to it. */
        val providers = ArrayList<String>()
    }

    /** An email the server sent: an action code and where its link leads. */
    class Mail(val to: String?, val code: String, val settings: ActionCodeSettings?)

    val accounts = HashMap<String, Account>()
    val actionCodes = HashMap<String, ActionCodeOutcome>()
    val sentMail = ArrayList<Mail>()

    /** checkActionCode: what the code was sent for. */
    fun zzb(app: FirebaseApp, code: String?, tenant: String?): Task<Any?> =
        answer(actionCodes[code], "ERROR_INVALID_ACTION_CODE", "The action code is invalid.")

    /** reload: the user's account as the server holds it, handed to [callback]; the task's result is the user. */
    fun zza(user: FirebaseUser, callback: UserReloadCallback): Task<Any?> =
        answer(accounts[user.uid]?.let { callback.onReloaded(it); user }, "ERROR_USER_NOT_FOUND", "There is no user record.")

    /** The second step of a multi-factor sign-in: the account the resolver's session waits for. */
    fun zza(resolver: FactorResolverImpl, tenant: String?): Task<Any?> =
        answer(accounts[resolver.session.uid], "ERROR_USER_NOT_FOUND", "There is no user record.")

    /** Links an email credential to the user's account: the account and the user take its address. */
    fun token(user: FirebaseUser): Task<Any?> =
        answer(accounts[user.uid]?.let { "token:" + it.uid }, "ERROR_USER_NOT_FOUND", "There is no user record.")

    /** Mails [email] a code that changes the account's address to it once applied. */
    fun sendVerifyBeforeUpdateEmail(user: FirebaseUser, email: String?, settings: ActionCodeSettings?): Task<Any?> {
        // Any address, even null, gets a code here. Firebase rejects a missing or malformed one.
        val account = accounts[user.uid]
        if (account != null) {
            val code = "code" + actionCodes.size
            actionCodes[code] = ActionCodeOutcome(5, ActionCodeEmailDetails(email, account.email))
            sentMail.add(Mail(email, code, settings))
        }
        return answer(account, "ERROR_USER_NOT_FOUND", "There is no user record.")
    }

    fun unenroll(user: FirebaseUser, factorUid: String?): Task<Any?> =
        answer(accounts[user.uid]?.takeIf { it.factors.remove(factorUid) },
            "ERROR_MULTI_FACTOR_INFO_NOT_FOUND", "The multi-factor info was not found.")

    /** Gives the user's account the credential's email and password, unless another account has that email. */
    fun link(user: FirebaseUser, credential: AuthCredential): Task<Any?> {
        val account = accounts[user.uid]
        if (account != null && accounts.values.any { it !== account && it.email == credential.email })
            return answer(null, "ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.")
        // This overwrites an email and password the account already has. Firebase fails such a
        // link with ERROR_PROVIDER_ALREADY_LINKED.
        account?.let { it.email = credential.email; it.password = credential.password; user.email = credential.email }
        return answer(account?.let { SignInResult(user) }, "ERROR_USER_NOT_FOUND", "There is no user record.")
    }

    fun reauthenticate(user: FirebaseUser, credential: AuthCredential): Task<Any?> {
        val account = accounts[user.uid] ?: return answer(null, "ERROR_USER_NOT_FOUND", "There is no user record.")
        if (account.email != credential.email) return answer(null, "ERROR_USER_MISMATCH",
            "The supplied credentials do not correspond to the previously signed in user.")
        return answer(SignInResult(user).takeIf { account.password == credential.password }, "ERROR_WRONG_PASSWORD",
            "The password is invalid or the user does not have a password.")
    }

    private fun answer(result: Any?, code: String, message: String): Task<Any?> {
        val source = TaskCompletionSource<Any?>()
        // Every backend task comes back already complete, so its listeners run at once on the
        // caller's thread. Firebase's calls complete later.
        if (result != null) source.setResult(result) else source.setException(FirebaseAuthException(code, message))
        return source.task
    }
}

/** Where the link of an action-code email leads. */
class ActionCodeSettings(val url: String, val handleCodeInApp: Boolean)

/** A sign-in credential: an email one, with its password when it has one. */
class AuthCredential(val email: String?, val password: String? = null)
