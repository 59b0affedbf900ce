// Stand-in for Google Play services' Continuation: what a task's completion turns into.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
