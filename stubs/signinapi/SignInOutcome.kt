// Plain stand-in for Google sign-in's results (a sign-in service): the outcome of a sign-in, the options asked for
// and the account signed in.
package signinapi

import android.accounts.Account
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status

class SignInOutcome(val account: SignInAccount?, override val status: Status) : Result

/** The account to sign in, whether an ID token for the server client and a server auth code are wanted, and the scopes. */
class SignInOptions(
    @JvmField val account: Account?,
    @JvmField val idTokenRequested: Boolean,
    @JvmField val serverAuthCodeRequested: Boolean,
    @JvmField val serverClientId: String?,
    private val scopes: List<String>
) {
    fun getScopes() = scopes
}

/** A signed-in account; [expirationTimeSecs] is when its token expires, in seconds. */
class SignInAccount(val id: String, val email: String?, val displayName: String?, @JvmField val expirationTimeSecs: Long)
