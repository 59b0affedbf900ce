// Plain stand-in for the app-events SDK's utilities: its started check and its background executor.
package sdkutil

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SdkState {
    @JvmStatic
    fun ensureInitialized() {
        checkNotNull(com.facebook.FacebookSdk.getApplicationContext()) { "The SDK has not been initialized" }
    }
}

object BackgroundTasks {
    /**
     * One daemon thread, so tasks run in order; the SDK's own executor is a thread pool.
     */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
