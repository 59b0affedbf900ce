// Stand-in for Play-services Tasks: a task that completes once and then calls its listeners (at once when already
// done), its completion source, continuations, and waiting for a task.
package com.google.android.gms.tasks

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

fun interface Continuation<T, R> {
    @Throws(Exception::class)
    fun then(task: Task<T>): R
}

class Task<T> {
    private val done = CountDownLatch(1)
    private val listeners = ArrayList<OnCompleteListener<T>>()
    private var value: T? = null

    @get:Synchronized
    var isComplete = false
        private set

    @get:Synchronized
    var exception: Exception? = null
        private set

    val isSuccessful get() = isComplete && exception == null

    /** The result; a failed task throws its exception wrapped in a [RuntimeExecutionException]. */
    @Suppress("UNCHECKED_CAST")
    val result: T
        @Synchronized get() {
            check(isComplete) { "Task is not yet complete" }
            exception?.let { throw RuntimeExecutionException(it) }
            return value as T
        }

    /** Completes the task once; false if it was complete already. */
    internal fun complete(result: T?, failure: Exception?): Boolean {
        val waiting = synchronized(this) {
            if (isComplete) return false
            isComplete = true
            value = result
            exception = failure
            ArrayList(listeners).also { listeners.clear() }
        }
        done.countDown()
        // Listeners run on the thread that completes the task, or at once on the caller's if it is
        // already done. Play services runs them on the main thread by default.
        waiting.forEach { it.onComplete(this) }
        return true
    }

    internal fun await() = done.await()

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        synchronized(this) { if (!isComplete) return this.also { listeners.add(listener) } }
        listener.onComplete(this)
        return this
    }

    fun addOnSuccessListener(listener: OnSuccessListener<in T>) =
        addOnCompleteListener { if (it.isSuccessful) listener.onSuccess(it.result) }

    fun addOnFailureListener(listener: OnFailureListener) =
        addOnCompleteListener { task -> task.exception?.let { listener.onFailure(it) } }

    /** A task completed with what the continuation makes of this one, or failed with what it throws. */
    fun <R> continueWith(continuation: Continuation<T, R>): Task<R> {
        val next = TaskCompletionSource<R>()
        addOnCompleteListener {
            try {
                next.setResult(continuation.then(it))
            } catch (e: Exception) {
                next.setException(e.unwrapped())
            }
        }
        return next.task
    }

    /** A task completed as the task that the continuation returns for this one. */
    fun <R> continueWithTask(continuation: Continuation<T, Task<R>>): Task<R> {
        val next = TaskCompletionSource<R>()
        addOnCompleteListener {
            try {
                continuation.then(it).addOnCompleteListener { inner -> next.task.complete(inner.value, inner.exception) }
            } catch (e: Exception) {
                next.setException(e.unwrapped())
            }
        }
        return next.task
    }
}

/** What reading a failed task's result throws; continuations hand on its cause. */
class RuntimeExecutionException(cause: Exception) : RuntimeException(cause)

private fun Exception.unwrapped() = if (this is RuntimeExecutionException) cause as Exception else this

class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T) = check(task.complete(result, null)) { "Task is already complete" }

    fun trySetResult(result: T?) = task.complete(result, null)

    fun setException(exception: Exception) = check(task.complete(null, exception)) { "Task is already complete" }
}

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T) = TaskCompletionSource<T>().also { it.setResult(result) }.task

    @JvmStatic
    fun <T> forException(exception: Exception) = TaskCompletionSource<T>().also { it.setException(exception) }.task

    /** Blocks until the task completes: its result, or its failure as an ExecutionException. */
    @JvmStatic
    fun <T> await(task: Task<T>): T {
        // This blocks on any thread, while Play services' Tasks.await throws IllegalStateException
        // on the main thread.
        task.await()
        task.exception?.let { throw ExecutionException(it) }
        return task.result
    }
}
