// Stand-in for firebase_auth's reload completion (Flutter plugin host code): replies the reloaded user's details.
package completion

import authplugin.AuthErrors
import authplugin.AuthMessages
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser
import core.PigeonReply

class TaskRouter(private val target: PigeonReply, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) target.success(AuthMessages.UserDetails(task.result as FirebaseUser))
        else target.error(AuthErrors.fromException(task.exception))
    }
}
