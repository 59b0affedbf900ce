// Stand-in for Play services' Continuation: the next step run on a completed Task.
package com.google.android.gms.tasks

fun interface Continuation<T, R> {
    fun then(task: Task<T>): R
}
