// Stand-in for Play services' Task: a result or an exception, set once, handed to every listener added before or after.
package com.google.android.gms.tasks

@Suppress("UNCHECKED_CAST")
open class Task<T> internal constructor() {
    private val listeners = ArrayList<OnCompleteListener<T>>()
    private var value: T? = null

    var isComplete = false
        private set

    var exception: Exception? = null
        private set

    val isSuccessful get() = isComplete && exception == null

    val result: T
        get() {
            check(isComplete) { "Task is not yet complete" }
            exception?.let { throw RuntimeExecutionException(it) }
            return value as T
        }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        if (isComplete) listener.onComplete(this) else listeners.add(listener)
        return this
    }

    fun addOnSuccessListener(listener: OnSuccessListener<in T>) = addOnCompleteListener { if (it.isSuccessful) listener.onSuccess(it.result) }

    /** The task of [continuation]'s task, started once this one completes; a throw fails it. */
    fun <R> continueWithTask(continuation: Continuation<T, Task<R>>): Task<R> {
        val next = TaskCompletionSource<R>()
        addOnCompleteListener { done ->
            try {
                continuation.then(done).addOnCompleteListener {
                    if (it.isSuccessful) next.setResult(it.result) else next.setException(it.exception!!)
                }
            } catch (e: RuntimeExecutionException) {
                next.setException(e.cause as? Exception ?: e)
            } catch (e: Exception) {
                next.setException(e)
            }
        }
        return next.task
    }

    internal fun complete(result: T?, error: Exception?): Boolean {
        if (isComplete) return false
        value = result
        exception = error
        isComplete = true
        listeners.forEach { it.onComplete(this) }
        listeners.clear()
        return true
    }
}

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)
