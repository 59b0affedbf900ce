package app.channel2

import android.graphics.Bitmap
import android.graphics.Point
import android.os.IBinder
import app.channel2.MapsPigeon.LatLngBoundsMessage
import app.channel2.MapsPigeon.LatLngMessage
import app.channel2.MapsPigeon.MapConfiguration
import app.channel2.MapsPigeon.MarkerMessage
import app.channel2.MapsPigeon.PointMessage
import callbacks.BitmapCallback
import callbacks.CameraIdleListener
import callbacks.CameraMoveListener
import callbacks.CameraMoveStartedListener
import callbacks.CircleClickListener
import callbacks.ClickTarget
import callbacks.GroundOverlayClickListener
import callbacks.InfoWindowClickListener
import callbacks.MapClickListener
import callbacks.MapReadyCallback
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import core.PigeonErrors
import dynamic.ValueWrapper
import java.io.ByteArrayOutputStream
import maps.bridge.CameraUpdateProxy
import maps.bridge.CameraUpdateService
import maps.bridge.MapDelegate
import maps.bridge.MapViewDelegate
import maps.bridge.UiSettingsDelegate
import messaging.BinaryMessenger
import messaging.MessageChannel
import model.MarkerOptions
import model.RemoteHandle
import overlays.GroundOverlayRegistry
import reply.ReplyBox

/**
 * One map's controller (google_maps_flutter_android's): it wraps the map service's camera-update binder in its
 * proxy, serves Dart's MapsApi and MapsInspectorApi calls for its map, hands its listener stubs to the map once the
 * map is ready, and tells Dart of the map's events on the MapsCallbackApi channels of the map's id.
 */
class MapsChannelHandler(messenger: BinaryMessenger, id: Int, view: MapViewDelegate, cameraUpdateFactory: IBinder) :
    MapReadyCallback {
    /**
     * Its messenger and channelSuffix form every channel name of this map, for host calls and
     * events alike.
     */
    @JvmField
    val callbackApi = MapsPigeon.ChannelInfo(messenger, id.toString())

    @JvmField
    val cameraUpdates: CameraUpdateService = CameraUpdateProxy(cameraUpdateFactory, cameraUpdateFactory.interfaceDescriptor)

    /** The info-window adapter's registry: the entries of this map's markers, by marker. */
    @JvmField
    val registry = GroundOverlayRegistry()

    /** Dart's markers on this map, by Dart's marker id: the map's marker, and whether Dart consumes its taps. */
    @JvmField
    val markers = HashMap<String, Pair<zzaj, Boolean>>()

    /**
     * Set only in onMapReady. A host call before then throws UninitializedPropertyAccessException,
     * which serve replies as a wrapped error.
     */
    lateinit var map: MapDelegate
        private set

    init {
        // No saved state is handed to the view; getMapAsync then calls onMapReady once the map
        // exists.
        view.onCreate(null)
        view.getMapAsync(this)
        // The channels are set up here, before the map is ready; each body reads map only when its
        // call runs.
        answer("MapsApi.moveCamera") { map.moveCamera(cameraUpdate(it[0])); null }
        answer("MapsApi.animateCamera") {
            val update = cameraUpdate(it[0])
            // A null duration means the map's default animation; otherwise the Long is narrowed
            // with toInt.
            val duration = it[1] as Long?
            if (duration == null) map.animateCameraDefault(update) else map.animateCamera(update, duration.toInt(), null)
            null
        }
        answer("MapsApi.getScreenCoordinate") {
            // The projection works on wrapped values, so the result is unwrapped to a Point. Its
            // pixel coordinates go to Dart as Long.
            val point = ValueWrapper.unwrap(map.projection.fromLatLngToPoint((it[0] as LatLngMessage).toLatLng())) as Point
            PointMessage(point.x.toLong(), point.y.toLong())
        }
        answer("MapsApi.getLatLng") {
            val point = it[0] as PointMessage
            // The reverse direction: Dart's Long coordinates narrow to Int before wrapping.
            LatLngConverter.toLatLngMessage(map.projection.fromPointToLatLng(ValueWrapper(Point(point.x.toInt(), point.y.toInt()))))
        }
        answer("MapsApi.getVisibleRegion") {
            val bounds = map.projection.visibleRegion.latLngBounds
            LatLngBoundsMessage(LatLngConverter.toLatLngMessage(bounds.northeast), LatLngConverter.toLatLngMessage(bounds.southwest))
        }
        answer("MapsApi.updateMapConfiguration") { configure(it[0] as MapConfiguration); null }
        @Suppress("UNCHECKED_CAST")
        answer("MapsApi.updateMarkers") { args ->
            for (add in args[0] as List<MarkerMessage>)
                // The map's marker is kept with Dart's consumeTapEvents flag, which the tap
                // listener answers with.
                markers[add.markerId] = map.addMarker(MarkerOptions(add.position.toLatLng())) to add.consumeTapEvents
            for (change in args[1] as List<MarkerMessage>) {
                val marker = markers.getValue(change.markerId).first
                marker.position = change.position.toLatLng()
                // The entry is replaced so that a changed consumeTapEvents flag takes effect.
                markers[change.markerId] = marker to change.consumeTapEvents
            }
            for (id in args[2] as List<String>) markers.remove(id)?.first?.remove()
            null
        }
        serve("MapsApi.takeSnapshot") { _, done ->
            map.snapshot(BitmapCallback { bitmap -> done(bitmap?.let(::png)) }, null)
        }
        val getters = mapOf<String, UiSettingsDelegate.() -> Boolean>(
            "areZoomControlsEnabled" to { isZoomControlsEnabled }, "isCompassEnabled" to { isCompassEnabled },
            "isMyLocationButtonEnabled" to { isMyLocationButtonEnabled }, "areScrollGesturesEnabled" to { isScrollGesturesEnabled },
            "areZoomGesturesEnabled" to { isZoomGesturesEnabled }, "areTiltGesturesEnabled" to { isTiltGesturesEnabled },
            "areRotateGesturesEnabled" to { isRotateGesturesEnabled })
        // One inspector channel per getter, each replying the current value of that UI setting.
        for ((getter, get) in getters) answer("MapsInspectorApi.$getter") { map.uiSettings.get() }
    }

    override fun onMapReady(map: MapDelegate) {
        // map is set before the listeners, so host calls made from then on find it.
        this.map = map
        map.setOnCameraIdleListener(CameraIdleListener(this))
        map.setOnInfoWindowClickListener(InfoWindowClickListener(this))
        map.setOnMapLongClickListener(ClickTarget(this))
        map.setOnCameraMoveStartedListener(CameraMoveStartedListener { tell("onInfoWindowTap", listOf(dartId(it))) })
        // An info window closed: Dart has no event for it.
        map.setOnCircleClickListener(CircleClickListener {})
        // A tap is consumed as Dart's marker says; otherwise the map goes on with its own (the info window, the camera).
        map.setOnCameraMoveListener(CameraMoveListener { tell("onMarkerTap", listOf(dartId(it))); dartMarker(it)?.value?.second ?: false })
        // The three callbacks are a marker drag's start, move and end. Each sends Dart's id and
        // the marker's position.
        map.setOnMapClickListener(MapClickListener(object : MapClickListener.Target {
            override fun onMapClick(marker: RemoteHandle) = drag("onMarkerDragStart", marker)

            override fun onMapClickAt(marker: RemoteHandle) = drag("onMarkerDrag", marker)

            override fun onMapClickTarget(marker: RemoteHandle) = drag("onMarkerDragEnd", marker)
        }))
        // Windows come from the registry's entries; with none, the map draws its default window.
        map.setOnGroundOverlayClickListener(GroundOverlayClickListener(registry))
    }

    /** The camera came to rest: Dart is told, and its answer needs nothing. */
    fun dispatch() = tell("onCameraIdle", null)

    /**
     * PNG is lossless, so compress ignores the quality of 100.
     */
    private fun png(bitmap: Bitmap) = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    private fun drag(event: String, marker: RemoteHandle) =
        tell(event, listOf(dartId(marker), LatLngConverter.toLatLngMessage(marker.position)))

    /**
     * A linear search by the map's marker id; it gives null when Dart has no such marker.
     */
    private fun dartMarker(marker: RemoteHandle) = markers.entries.find { it.value.first.id == marker.id }

    /** Dart's id of the map's [marker], or the map's own id for a marker that Dart didn't add. */
    private fun dartId(marker: RemoteHandle) = dartMarker(marker)?.key ?: marker.id

    /** Sends [event] with [args] to Dart; its answer needs nothing. */
    private fun tell(event: String, args: List<Any?>?) {
        // For onCameraIdle the name is
        // dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onCameraIdle followed by
        // the suffix.
        val name = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.$event" + callbackApi.channelSuffix
        MessageChannel(callbackApi.messenger, name, MapsPigeon.Codec, null).send(args, TapReply(ReplyBox(), name))
    }

    /** Serves the host call [method] of this map: [call] gets its arguments and answers once through its second argument. */
    private fun serve(method: String, call: (List<*>, (Any?) -> Unit) -> Unit) {
        val name = "dev.flutter.pigeon.google_maps_flutter_android.$method" + callbackApi.channelSuffix
        MessageChannel(callbackApi.messenger, name, MapsPigeon.Codec, null).setMessageHandler { message, reply ->
            try {
                // A message with no arguments arrives as null and becomes an empty list. The
                // answer is replied as a one-element list, and anything call throws is replied as
                // a wrapped error.
                call(message as List<*>? ?: emptyList<Any?>()) { reply.reply(listOf(it)) }
            } catch (e: Exception) {
                reply.reply(PigeonErrors.wrapError(e))
            }
        }
    }

    /** Serves the host call [method] of this map with [call]'s result. */
    private fun answer(method: String, call: (List<*>) -> Any?) = serve(method) { args, done -> done(call(args)) }

    private fun cameraUpdate(update: Any?) = with(cameraUpdates) {
        // Doubles narrow to Float and Longs to Int for the camera calls. An unknown update type
        // throws, and the calling channel replies that as an error.
        when (update) {
            is MapsPigeon.NewCameraPosition ->
                update.cameraPosition.let { newCameraPosition(CameraPosition(it.target.toLatLng(), it.zoom.toFloat())) }
            is MapsPigeon.NewLatLng -> newLatLng(update.latLng.toLatLng())
            is MapsPigeon.NewLatLngBounds -> update.bounds.let {
                // LatLngBounds takes southwest first, then northeast.
                newLatLngBounds(LatLngBounds(it.southwest.toLatLng(), it.northeast.toLatLng()), update.padding.toInt())
            }
            is MapsPigeon.NewLatLngZoom -> newLatLngZoom(update.latLng.toLatLng(), update.zoom.toFloat())
            is MapsPigeon.ScrollBy -> scrollBy(update.dx.toFloat(), update.dy.toFloat())
            is MapsPigeon.ZoomBy ->
                update.focus?.let { zoomByAt(update.amount.toFloat(), it.x.toInt(), it.y.toInt()) } ?: zoomBy(update.amount.toFloat())
            is MapsPigeon.Zoom -> if (update.out) zoomOut() else zoomIn()
            is MapsPigeon.ZoomTo -> zoomTo(update.zoom.toFloat())
            else -> throw IllegalArgumentException("Unknown camera update: $update")
        }
    }

    /** Sets each UI setting that [config] names. */
    private fun configure(config: MapConfiguration) = with(map.uiSettings) {
        // A null field leaves its setting as it is, so only the named settings change. This needs
        // the map to be ready.
        config.compassEnabled?.let(::setCompassEnabled)
        config.mapToolbarEnabled?.let(::setMapToolbarEnabled)
        config.myLocationButtonEnabled?.let(::setMyLocationButtonEnabled)
        config.rotateGesturesEnabled?.let(::setRotateGesturesEnabled)
        config.scrollGesturesEnabled?.let(::setScrollGesturesEnabled)
        config.tiltGesturesEnabled?.let(::setTiltGesturesEnabled)
        config.zoomControlsEnabled?.let(::setZoomControlsEnabled)
        config.zoomGesturesEnabled?.let(::setZoomGesturesEnabled)
    }
}
