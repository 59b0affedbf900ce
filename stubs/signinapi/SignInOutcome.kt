// Plain stand-in for Google sign-in's results (a sign-in service): the outcome of a sign-in, the options asked for
// and the account signed in.
package signinapi

import android.accounts.Account
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status

class SignInOutcome(val account: SignInAccount?, override val status: Status) : Result

/** The account to sign in ([c]), whether an ID token ([d]) for the server client [C] and a refresh code ([e]) are wanted, and the scopes. */
class SignInOptions(
    @JvmField val c: Account?,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
    @JvmField val C: String?,
    private val scopes: List<String>
) {
    fun r() = scopes
}

/** A signed-in account; [D] is when its token expires, in seconds. */
class SignInAccount(val id: String, val email: String?, val displayName: String?, @JvmField val D: Long)
