// Stand-in for google_sign_in_android's task completions (Flutter plugin host code): kind 0 hands a sign-in to the
// delegate, others finish the pending sign-out.
package signin

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import googlesignin.SignInPlugin

class SignInTaskRouter(private val delegate: SignInPlugin.Delegate, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (kind == 0) delegate.onSignInResult(task)
        else if (task.isSuccessful) delegate.finishWithSuccess() else delegate.sendStatus("status", "Failed to signout.")
    }
}
