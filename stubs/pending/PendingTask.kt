// Stand-in for a Play services task relay: the completion a finished task is reported to.
package pending

import com.google.android.gms.tasks.TaskCompletionSource

class PendingTask {
    @JvmField val completion = TaskCompletionSource<Any?>()
}
