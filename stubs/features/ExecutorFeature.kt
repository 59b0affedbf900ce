// Plain stand-in for an app-events SDK feature started on its executor, and the task that starts it.
package features

object ExecutorFeature {
    @JvmField
    var started = false
}

class ExecutorFeatureTask : Runnable {
    override fun run() {
        ExecutorFeature.started = true
    }
}
