// Stand-in for firebase_auth's host API (Flutter plugin host code): its reply names, the current user, credentials from Dart's maps.
package authplugin

import auth.SignInResult
import com.google.firebase.auth.AuthCredential
import core.PigeonReply

typealias UserResultReply = PigeonReply

typealias EmptyResultReply = PigeonReply

typealias CredentialResultReply = PigeonReply

typealias UserApiHandler = UserApiHost

object AuthConverters {
    /** The credential a Dart credential map describes: an email one for the "password" method, else none. */
    @JvmStatic
    fun credentialFromMap(map: Map<String, Any?>?): AuthCredential? =
        if (map?.get("signInMethod") == "password") AuthCredential(map["email"] as String?) else null

    @JvmStatic
    fun toUserCredential(result: SignInResult?) = CredentialMapper.toMessage(result!!)
}
