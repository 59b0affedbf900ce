// Stand-in for Firebase's UI executor: runs tasks on the main looper.
package com.google.firebase.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

enum class UiExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        Handler(Looper.getMainLooper()).post(command)
    }
}
