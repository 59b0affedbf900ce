// Stand-in for google_sign_in_android's sign-out completion (Flutter plugin host code): finishes the pending operation.
package signin

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import googlesignin.SignInApi

class SignInTaskRouter(private val delegate: SignInApi.Delegate, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) delegate.finishWithSuccess() else delegate.sendStatus("status", "Failed to signout.")
    }
}
