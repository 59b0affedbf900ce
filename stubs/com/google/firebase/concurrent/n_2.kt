// Stand-in for Firebase's UI executor (obfuscated n_2): runs tasks on the main looper.
package com.google.firebase.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

enum class n_2 : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        Handler(Looper.getMainLooper()).post(command)
    }
}
