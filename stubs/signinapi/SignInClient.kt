// Plain stand-in for the Google sign-in client (a sign-in service): the signed-in account, forgotten on sign-out or revoked access.
package signinapi

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import signinimpl.SignInStore
import signinimpl.SilentSignInCall

class SignInClient(val context: Context) {
    var account: String? = null

    /**
     * Leaves the store's saved account, so silent sign-in still finds it; Google's signOut clears
     * the stored sign-in.
     */
    fun signOut(): Task<Any?> {
        account = null
        return TaskCompletionSource<Any?>().apply { setResult(null) }.task
    }

    /** Revokes the app's access: the signed-in account and its options are forgotten; with none, sign-in required (4). */
    fun revokeAccess(): Task<Any?> {
        val store = SignInStore.getInstance(context)
        val revoke = TaskCompletionSource<Any?>()
        if (store.savedAccount == null) revoke.setException(ApiException(Status(4, null, null, null))) else {
            store.savedAccount = null
            store.savedOptions = null
            account = null
            revoke.setResult(null)
        }
        return revoke.task
    }

    /** The sign-in options asked for, and which sign-in the device has (3: one that cannot sign in silently). */
    @JvmField var options = SignInOptions(null, false, false, null, emptyList())
    @JvmField var implementation = 1

    fun asGoogleApiClient() = this

    fun getApplicationContext(): Context = context.applicationContext

    fun getApiOptions() = options

    fun getImplementation() = implementation

    /** Runs the call on the sign-in service. */
    fun enqueue(call: SilentSignInCall) = call.also { it.execute() }

    companion object {
        /** A sign-in outcome as the task's result: its account. */
        @JvmField val resultConverter: (Result) -> Any? = { (it as SignInOutcome).account }
    }
}
