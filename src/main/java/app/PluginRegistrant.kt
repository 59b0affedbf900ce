package app

import app.channel2.MapsChannelHandler
import com.google.android.gms.maps.MapService
import engine.FlutterEngine

/** Attaches each plugin: its host objects, and its handlers on their channels. */
object PluginRegistrant {
    @JvmStatic
    fun registerWith(engine: FlutterEngine) {
        registerMaps(engine)
    }

    /** google_maps_flutter_android: each map view Dart creates gets its controller on a map of the map service. */
    private fun registerMaps(engine: FlutterEngine) {
        engine.platformViews["plugins.flutter.dev/google_maps_android"] = { context, id ->
            MapsChannelHandler(engine.messenger, id, MapService.newMapView(context), MapService.cameraUpdateFactory)
        }
    }
}
