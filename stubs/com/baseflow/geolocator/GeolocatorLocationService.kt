// Stand-in for geolocator_android's foreground location service: its log tag.
package com.baseflow.geolocator

class GeolocatorLocationService {
    companion object {
        @JvmField val TAG = "FlutterGeolocator"
    }
}
