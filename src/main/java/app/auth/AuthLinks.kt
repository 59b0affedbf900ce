package app.auth

import app.firebase.AuthListener
import core.PigeonReply

/** firebase_auth's host side under the names its task replies and provider link use. */
typealias ExceptionConverter = authplugin.AuthErrors

/**
 * These aliases are the authplugin and core types themselves, so values pass between the names
 * unconverted.
 */
typealias Parsers = authplugin.CredentialMapper

typealias StringResultReply = PigeonReply

typealias UserCredentialReply = PigeonReply

typealias UserHandler = authplugin.UserApiHost

object AuthPlugin {
    /** The auth-state listeners the plugin has registered, by the id the Dart side holds. */
    @JvmField val registeredListeners = HashMap<Int, AuthListener>()
}
