// Stand-in for google_sign_in_android's host delegate (Flutter plugin host code): the one pending operation and its reply.
package googlesignin

import android.content.Context
import core.PigeonReply
import signinapi.SignInClient

typealias VoidReply = PigeonReply

class SignInApi {
    /** The delegate under the name the plugin's API code uses. */
    class Delegate(context: Context, client: SignInClient) : SignInPlugin.Delegate(context, client)
}
