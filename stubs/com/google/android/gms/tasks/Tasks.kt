// Stand-in for Play-services Tasks: OnSuccessListener and TaskCompletionSource with its task.
package com.google.android.gms.tasks

interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

class Task<T> {
    var isComplete = false
        internal set
    var result: T? = null
        internal set
}

class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T) {
        check(!task.isComplete) { "Task is already complete" }
        task.result = result
        task.isComplete = true
    }
}
