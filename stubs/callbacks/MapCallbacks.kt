// Stand-in for the maps SDK's listener wrappers (play-services-maps): each holds the host's listener behind a binder stub.
package callbacks

import android.graphics.Bitmap
import maps.bridge.BitmapCallbackStub
import maps.bridge.MapCallbackStub
import maps.bridge.MapDelegate
import maps.bridge.OnLongPressStub
import maps.bridge.OnTapStub
import model.RemoteHandle

private const val SDK = "com.google.android.gms.maps.internal."

/** The map-click stub: a tap's position goes to [handler]'s Dart side. */
class CameraIdleListener(@JvmField val handler: Any) : OnTapStub(SDK + "IOnMapClickListener")

/** The map-long-click stub: a long press's position goes to [handler]'s Dart side. */
class InfoWindowClickListener(@JvmField val handler: Any) : OnLongPressStub(SDK + "IOnMapLongClickListener")

class CameraMoveStartedListener(@JvmField val target: Target) : MapCallbackStub(SDK + "IOnInfoWindowClickListener", 0) {
    fun interface Target {
        fun onCameraMoveStarted(marker: RemoteHandle)
    }
}

class CircleClickListener(@JvmField val target: Target) : MapCallbackStub(SDK + "IOnInfoWindowCloseListener", 1) {
    fun interface Target {
        fun onCircleClick(marker: RemoteHandle)
    }
}

/** [Target.onCameraMove] answers whether it consumed the marker click. */
class CameraMoveListener(@JvmField val target: Target) : MapCallbackStub(SDK + "IOnMarkerClickListener", 2) {
    fun interface Target {
        fun onCameraMove(marker: RemoteHandle): Boolean
    }
}

/** A marker drag: its start, each step and its end. */
class MapClickListener(@JvmField val target: Target) : MapCallbackStub(SDK + "IOnMarkerDragListener", 3) {
    interface Target {
        fun onMapClick(marker: RemoteHandle)

        fun onMapClickAt(marker: RemoteHandle)

        fun onMapClickTarget(marker: RemoteHandle)
    }
}

/** The info-window adapter: the window and its contents, looked up in [registry]. */
class GroundOverlayClickListener(@JvmField val registry: Any) : MapCallbackStub(SDK + "IInfoWindowAdapter", 4)

/** The camera-idle stub: [target] (the map's controller) tells Dart. */
class ClickTarget(@JvmField val target: Any) : MapCallbackStub(SDK + "IOnCameraIdleListener", 5)

class BitmapCallback(@JvmField val target: Target) : BitmapCallbackStub(SDK + "ISnapshotReadyCallback") {
    fun interface Target {
        fun onBitmapReady(bitmap: Bitmap?)
    }
}

fun interface MapReadyCallback {
    fun onMapReady(map: MapDelegate)
}

fun interface CancelableCallback {
    fun onFinish()
}

interface CameraChangeListener

interface CameraMoveCanceledListener

interface MapLoadedCallback

interface MarkerClickListener

interface MarkerDragListener

interface MyLocationChangeListener
