// firebase_auth's host API (Flutter plugin host code, authplugin) under the names its credential calls use: the
// current user by app, and the credential a Dart map describes.
package firebaseauth

import authplugin.AuthMessages
import authplugin.UserApiHost
import com.google.firebase.auth.AuthCredential

typealias AuthErrors = authplugin.AuthErrors

typealias AuthPlugin = authplugin.AuthPluginHost

typealias CredentialReply = core.PigeonReply

typealias VoidResult = core.PigeonReply

object UserHandler {
    @JvmStatic
    fun getUser(app: AuthMessages.AppRef) = UserApiHost.currentUser(app)
}

object Parsers {
    /** A credential kept under the map's token, or an email one; null for a sign-in method it does not know. */
    @JvmStatic
    fun parseCredential(map: Map<Any?, Any?>): AuthCredential? {
        (map["token"] as Number?)?.let { return AuthPlugin.credentials[it.toInt()] as AuthCredential? }
        return if (map["signInMethod"] == "password") AuthCredential(map["email"] as String, map["secret"] as String) else null
    }
}
