// Plain stand-in for the app-events SDK's tracking features: a feature fed by the loaded settings, and the event tracker with its enable task.
package tracking

import appsettings.AppSettingsLoader

object TrackingFeature {
    /** The settings the feature was set up with; null until they are loaded. */
    @JvmStatic
    var state: Map<String, Any?>? = null
}

class TrackingSettingsCallback : AppSettingsLoader.Callback {
    override fun onLoaded(settings: Map<String, Any?>) {
        TrackingFeature.state = settings
    }
}

object EventTracker {
    @JvmStatic
    @Volatile
    var enabled = false
}

class EnableTask : Runnable {
    override fun run() {
        EventTracker.enabled = true
    }
}
