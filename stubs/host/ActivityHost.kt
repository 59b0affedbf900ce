// Stand-in for a plugin host's hold on the activity it started: whether that activity has finished.
package host

class ActivityHost {
    @JvmField var activityFinished = false
}
