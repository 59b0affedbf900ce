// Stand-in for firebase_auth's host API (Flutter plugin host code): auth by app, its messages and codec, errors, multi-factor resolvers.
package authplugin

import android.app.Activity
import app.auth.Pigeon
import app.webbridge.WebBridgeException
import auth.FactorResolver
import auth.SignInResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import core.AppRegistry
import core.PigeonCodec
import core.PigeonErrors
import core.PigeonMessage
import core.PigeonReply
import java.util.Locale
import java.util.concurrent.ExecutionException

typealias ActionCodeReply = PigeonReply

typealias UserReloadReply = PigeonReply

typealias CredentialReply = PigeonReply

typealias FactorSignInReply = PigeonReply

typealias VoidResult = PigeonReply

class AuthPluginHost {
    companion object {
        /** Credentials the Dart side refers to by id. */
        @JvmField val credentials = HashMap<Int, Any?>()

        @JvmStatic
        fun authFor(app: Pigeon.AppInfo): FirebaseAuth {
            val auth = FirebaseAuth.getInstance(AppRegistry.appNamed(app.appName))
            if (app.tenantId != null) auth.tenantId = app.tenantId
            return auth
        }
    }
}

class UserApiHost {
    /** The activity that a provider sign-in starts from. */
    lateinit var activity: Activity

    companion object {
        @JvmStatic
        fun currentUser(app: Pigeon.AppInfo?): FirebaseUser? = AuthPluginHost.authFor(app!!).currentUser

        /** The app's signed-in user; with none, a NullPointerException, since its callers do not check. */
        @JvmStatic
        fun getCurrentUser(app: AuthMessages.AppReference?): FirebaseUser = currentUser(app)!!
    }
}

class MultiFactorApiHost

object MultiFactorRegistry {
    /** The resolvers of sign-ins waiting for a second factor, by the id the Dart side holds. */
    @JvmField val resolvers = HashMap<String?, FactorResolver>()
}

object AuthErrors {
    /** An auth error as its code in Dart's form ("ERROR_USER_NOT_FOUND" is "user-not-found"); a wait's failure by its cause. */
    @JvmStatic
    fun fromException(e: Exception?): WebBridgeException =
        if (e is ExecutionException) fromException(e.cause as? Exception)
        else if (e is FirebaseAuthException)
            WebBridgeException(e.errorCode.removePrefix("ERROR_").lowercase(Locale.ROOT).replace('_', '-'), e.message, null)
        else WebBridgeException("unknown", e?.message, null)

    @JvmStatic
    fun noCurrentUser() = WebBridgeException("NO_CURRENT_USER", "No user currently signed in.", null)

    @JvmStatic
    fun noSignedInUser() = noCurrentUser()

    @JvmStatic
    fun missingUser() = noCurrentUser()

    @JvmStatic
    fun missingCredential() =
        WebBridgeException("INVALID_CREDENTIAL", "The supplied auth credential is malformed, has expired or is not currently supported.", null)

    @JvmStatic
    fun noUser() = missingUser()

    @JvmStatic
    fun invalidCredential() = missingCredential()

    @JvmStatic
    fun parse(e: Exception?) = fromException(e)
}

object CredentialMapper {
    @JvmStatic
    fun toMessage(result: SignInResult) = AuthMessages.UserCredential(AuthMessages.UserDetails(result.user))

    @JvmStatic
    fun parseAuthResult(result: SignInResult?) = result?.let(::toMessage)

    fun credentialResult(result: SignInResult) = toMessage(result)

    /** The user's details, or null when no user is signed in. */
    @JvmStatic
    fun userDetails(user: FirebaseUser?) = user?.let { AuthMessages.UserDetails(it) }
}

object AuthMessages {
    open class AppInfo(appName: String, tenantId: String?) : Pigeon.AppInfo(appName, tenantId)

    open class AppReference(appName: String, tenantId: String?) : AppInfo(appName, tenantId)

    open class AppRef(appName: String, tenantId: String?) : AppReference(appName, tenantId)

    /** The OAuth provider a sign-in or link goes through, with its scopes and custom parameters. */
    class SignInProviderData(val providerId: String, val scopes: List<String>?, val customParameters: Map<String, String>?)

    class ActionCodeData : PigeonMessage(131) {
        var email: String? = null
        var previousEmail: String? = null

        override fun toList() = listOf(email, previousEmail)
    }

    class ActionCodeInfoMessage : PigeonMessage(130) {
        /** The operation as an unboxed enum: its index plus one, 0 for none. */
        var operation = 0
        var data: ActionCodeData? = null

        override fun toList() = listOf(operation - 1, data)
    }

    class UserDetails(private val user: FirebaseUser) : PigeonMessage(132) {
        override fun toList() = listOf(user.uid, user.email, user.emailVerified)
    }

    class UserCredential(private val user: UserDetails) : PigeonMessage(133) {
        override fun toList() = listOf(user)
    }

    @JvmField val codec = PigeonCodec(mapOf(129 to { it: List<Any?> -> firebaseauth.AuthMessages.AppRequest(it[0] as String, it[1] as String?) },
        134 to { it: List<Any?> -> Pigeon.Settings(it[0] as String, it[1] as Boolean) },
        138 to { it: List<Any?> -> @Suppress("UNCHECKED_CAST") SignInProviderData(it[0] as String, it[1] as List<String>?, it[2] as Map<String, String>?) }))

    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}
