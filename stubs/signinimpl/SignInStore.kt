// Plain stand-in for Google sign-in's implementation (a sign-in service): its logger, the store of the signed-in
// account and its options, and the silent sign-in the service answers from that store.
package signinimpl

import android.content.Context
import android.util.Log
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import java.util.WeakHashMap
import signinapi.SignInAccount
import signinapi.SignInClient
import signinapi.SignInOptions
import signinapi.SignInOutcome

object SignInHelper {
    @JvmField val logger = Logger("GoogleSignInCommon")

    class Logger(private val tag: String) {
        fun debug(message: String) {
            Log.d(tag, message)
        }
    }
}

/**
 * Kept in memory only; Google's store persists the sign-in in shared preferences across restarts.
 */
class SignInStore {
    var savedOptions: SignInOptions? = null
    var savedAccount: SignInAccount? = null

    companion object {
        private val stores = WeakHashMap<Context, SignInStore>()

        @JvmStatic
        fun getInstance(context: Context) = synchronized(stores) { stores.getOrPut(context.applicationContext) { SignInStore() } }
    }
}

class SilentSignInCall(client: SignInClient, private val context: Context, options: SignInOptions) : BasePendingResult<SignInOutcome>() {
    /** The service's answer: the account the device holds signed in, or sign-in required (status 4). */
    fun execute() {
        val account = SignInStore.getInstance(context).savedAccount
        setResult(SignInOutcome(account, if (account != null) Status.RESULT_SUCCESS else Status(4, null, null, null)))
    }
}
