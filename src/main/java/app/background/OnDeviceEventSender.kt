package app.background

/** The crash-shield key of the activation step that sends the on-device install event. */
class DeviceActivation

/**
 * Sends app events to the on-device processing service of the app-events SDK's host app. Plain: that app is a
 * remote service not installed here, so nothing is sent and the answer is false.
 */
class OnDeviceEventSender {
    /**
     * The arguments are never read, and every call answers false.
     */
    fun send(type: Int, appId: String, events: List<*>): Boolean = false

    companion object {
        @JvmField val instance = OnDeviceEventSender()
    }
}
