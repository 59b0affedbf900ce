// Stand-in for firebase_auth's host side (Flutter plugin host code) under the names some of its API code uses: the app a
// call is for, its auth and signed-in user, the ID-token result; the rest are the authplugin names.
package firebaseauth

import app.auth.Pigeon
import autherrors.AuthLookupException
import authplugin.AuthPluginHost
import authplugin.UserApiHost
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import core.AppRegistry
import core.PigeonErrors
import core.PigeonMessage
import core.PigeonReply

typealias AuthErrors = authplugin.AuthErrors

typealias AuthExceptions = authplugin.AuthErrors

typealias AuthConverters = authplugin.CredentialMapper

typealias AuthPlugin = authplugin.AuthPluginHost

typealias CredentialReply = PigeonReply

typealias VoidResult = PigeonReply

typealias TaskResultReply = PigeonReply

typealias UserTaskReply = PigeonReply

typealias AuthTaskReply = PigeonReply

typealias TokenReply = PigeonReply

typealias BackgroundReply = PigeonReply

object AuthMessages {
    /** The app a call is for (the codec's tag 129), under the names the plugin's code casts it to. */
    open class AppRef(appName: String, tenantId: String?) : authplugin.AuthMessages.AppRef(appName, tenantId)

    class AppRequest(appName: String, tenantId: String?) : AppRef(appName, tenantId)

    /** An ID token, as the Dart side reads it. */
    class IdTokenResult(private val token: String?) : PigeonMessage(135) {
        override fun toList() = listOf(token)
    }

    @JvmStatic
    fun wrapError(error: Throwable) = PigeonErrors.wrapError(error)
}

object AuthHost {
    /** The auth of the call's app; a deleted app cannot be looked up. */
    @JvmStatic
    fun authFor(app: Pigeon.AppInfo): FirebaseAuth {
        try {
            AppRegistry.appNamed(app.appName).checkNotDeleted()
        } catch (e: IllegalStateException) {
            throw AuthLookupException(e)
        }
        return AuthPluginHost.authFor(app)
    }
}

object UserHandler {
    @JvmStatic
    fun getUser(app: Pigeon.AppInfo) = UserApiHost.currentUser(app)
}

object Parsers {
    /** The token the auth's backend issued. */
    @JvmStatic
    fun parseTokenResult(token: Any?) = AuthMessages.IdTokenResult(token as String?)

    /** A credential kept under the map's token, or an email one; null for a sign-in method it does not know. */
    @JvmStatic
    fun parseCredential(map: Map<Any?, Any?>): AuthCredential? {
        (map["token"] as Number?)?.let { return AuthPlugin.credentials[it.toInt()] as AuthCredential? }
        return if (map["signInMethod"] == "password") AuthCredential(map["email"] as String, map["secret"] as String) else null
    }
}
