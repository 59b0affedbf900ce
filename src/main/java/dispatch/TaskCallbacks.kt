package dispatch

import com.google.android.gms.tasks.Task

/** Where a task's completion is forwarded to. */
interface TaskCallbacks {
    fun interface Handler {
        /**
         * Receives the finished task itself; check whether it succeeded before reading its result.
         */
        fun onTaskComplete(task: Task<Any?>)
    }
}
