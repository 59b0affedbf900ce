// Stand-in for Play services' TaskCompletionSource: the producer side of a Task.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T?) = check(task.complete(result, null)) { "Task is already complete" }

    fun trySetResult(result: T?) = task.complete(result, null)

    fun setException(e: Exception) = check(task.complete(null, e)) { "Task is already complete" }
}
