// Stand-in for geolocator_android's location pieces (Flutter plugin host code): the position listener, the position
// map Dart reads, and the client that runs position updates on the platform's LocationManager.
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

fun interface LocationUpdateListener {
    fun onLocationUpdate(location: Location)
}

object LocationMaps {
    @JvmStatic
    fun toMap(location: Location): Map<String, Any?> = hashMapOf(
        "latitude" to location.latitude, "longitude" to location.longitude, "timestamp" to location.time,
        "altitude" to location.altitude, "accuracy" to location.accuracy.toDouble(), "heading" to location.bearing.toDouble(),
        "speed" to location.speed.toDouble(), "is_mocked" to location.isMock)
}

/** Position updates of the GPS provider, handed to the listener on the main looper. */
class LocationManagerClient(context: Context) : LocationListener {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: LocationUpdateListener? = null

    @SuppressLint("MissingPermission")
    fun startPositionUpdates(listener: LocationUpdateListener) {
        this.listener = listener
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this, Looper.getMainLooper())
    }

    override fun onLocationChanged(location: Location) {
        listener?.onLocationUpdate(location)
    }
}
