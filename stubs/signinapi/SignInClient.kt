// Plain stand-in for the Google sign-in client (a sign-in service): the signed-in account, forgotten on sign-out.
package signinapi

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class SignInClient(val context: Context) {
    var account: String? = null

    fun signOut(): Task<Any?> {
        account = null
        return TaskCompletionSource<Any?>().apply { setResult(null) }.task
    }
}
