package app.auth

import authplugin.AuthPluginHost
import authplugin.UserApiHost
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import core.PigeonErrors
import core.PigeonReply

/** firebase_auth's host side under the names some of its API code uses; the replies are the one pigeon reply. */
typealias ReplyA = PigeonReply

/**
 * All the reply names are PigeonReply itself, so a value of one is a value of all.
 */
typealias ReplyB = PigeonReply

typealias Resolver = PigeonReply

typealias Pending = PigeonReply

typealias VoidReply = PigeonReply

typealias Errors = authplugin.AuthErrors

typealias Authenticator = UserApiHost

object Pigeon {
    /** The app (and tenant) a call is for. */
    open class AppInfo(val appName: String, val tenantId: String?)

    /** Where the link in an action-code email leads. */
    class Settings(val url: String, val handleCodeInApp: Boolean)

    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}

object Converter {
    /**
     * Only url and handleCodeInApp are carried into ActionCodeSettings.
     */
    @JvmStatic
    fun toCodeSettings(settings: Pigeon.Settings) = ActionCodeSettings(settings.url, settings.handleCodeInApp)
}

/** verifyBeforeUpdateEmail's step once the user's token came: the backend sends the email that changes the address. */
class UserActionContinuation(private val user: FirebaseUser, private val email: String?, private val settings: ActionCodeSettings?) :
    Continuation<Any?, Task<Any?>> {
    /**
     * Runs once the token task ends. The token itself is unused; only whether it came matters.
     */
    override fun then(task: Task<Any?>): Task<Any?> {
        task.result // a failed token request fails the call
        return FirebaseAuth.getInstance(user.app()).backend.sendVerifyBeforeUpdateEmail(user, email, settings)
    }
}

class MissingUserException : FirebaseAuthException("ERROR_NO_CURRENT_USER", "No user currently signed in.")

/** The multi-factor API: the signed-in user's second factors. */
class Registry {
    companion object {
        /**
         * Throws MissingUserException rather than build an Exchange without a user, so every
         * Exchange has one.
         */
        @JvmStatic
        fun multiFactorFor(app: Pigeon.AppInfo): Exchange =
            Exchange(AuthPluginHost.authFor(app), UserApiHost.currentUser(app) ?: throw MissingUserException())
    }
}

/** A user's second factors. */
class Exchange(private val auth: FirebaseAuth, private val user: FirebaseUser) {
    /** Unenrolls the factor. */
    fun remove(factorUid: String?): Task<Any?> = auth.backend.unenroll(user, factorUid)
}
