// Stand-in for a task runner library (types only): a listener told when a task is done.
package tasks

class TaskRunner {
    fun interface Task {
        fun finish()
    }

    fun interface Listener {
        fun onTaskDone(task: Task, runner: TaskRunner, flag: Boolean)
    }
}
