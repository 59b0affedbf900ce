// Plain stand-in for the remote map renderer of Play services: in process, a 512-px map that keeps its camera, settings and listeners, answers the proxies' codes and calls the listener stubs back.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.os.Parcel
import android.widget.FrameLayout
import callbacks.BitmapCallback
import callbacks.CameraChangeListener
import callbacks.CameraIdleListener
import callbacks.CameraMoveCanceledListener
import callbacks.CameraMoveListener
import callbacks.CameraMoveStartedListener
import callbacks.CancelableCallback
import callbacks.CircleClickListener
import callbacks.ClickTarget
import callbacks.GroundOverlayClickListener
import callbacks.InfoWindowClickListener
import callbacks.MapClickListener
import callbacks.MapLoadedCallback
import callbacks.MapReadyCallback
import callbacks.MarkerClickListener
import callbacks.MarkerDragListener
import callbacks.MyLocationChangeListener
import com.google.android.gms.internal.maps.zzai
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.internal.maps.zzao
import com.google.android.gms.internal.maps.zzar
import com.google.android.gms.internal.maps.zzaw
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.maps.zzn
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dynamic.ObjectWrapper
import dynamic.ValueWrapper
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh
import maps.bridge.MapDelegate
import maps.bridge.MapViewDelegate
import maps.bridge.ProjectionProxy
import maps.bridge.UiSettingsProxy
import model.CircleOptions
import model.GroundOverlayOptions
import model.MarkerOptions
import model.PolygonOptions
import model.PolylineHandle
import model.PolylineOptions
import model.TileOptions
import model.VisibleRegion

private typealias CameraMove = (CameraPosition) -> CameraPosition

object MapService {
    /** The map's size on screen, in pixels, each way. */
    const val SIZE = 512

    /** The camera-update factory: each code gives a move, wrapped, that a map applies to its camera. */
    @JvmField
    val cameraUpdateFactory = object : zzb("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate") {
        override fun zza(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
            val move: CameraMove = when (code) {
                1 -> { c -> c.copy(zoom = c.zoom + 1) }
                2 -> { c -> c.copy(zoom = c.zoom - 1) }
                3 -> { val x = data.readFloat(); val y = data.readFloat(); { c -> c.copy(target = at(c, SIZE / 2.0 + x, SIZE / 2.0 + y)) } }
                4 -> { val z = data.readFloat(); { c -> c.copy(zoom = z) } }
                5 -> { val by = data.readFloat(); { c -> c.copy(zoom = c.zoom + by) } }
                6 -> { val by = data.readFloat(); val x = data.readInt(); val y = data.readInt(); { c -> zoomAround(c, by, x, y) } }
                7 -> { val position = zzc.zza(data, CameraPosition.CREATOR)!!; { position } }
                8 -> { val target = zzc.zza(data, LatLng.CREATOR)!!; { c -> c.copy(target = target) } }
                9 -> { val target = zzc.zza(data, LatLng.CREATOR)!!; val z = data.readFloat(); { CameraPosition(target, z) } }
                10 -> { val bounds = zzc.zza(data, LatLngBounds.CREATOR)!!; val padding = data.readInt(); { fit(bounds, padding) } }
                else -> return false
            }
            reply.writeNoException()
            zzc.zzg(reply, ValueWrapper(move))
            return true
        }
    }

    @JvmStatic
    fun newMapView(context: Context): MapViewDelegate = RemoteMapView(FrameLayout(context))

    private fun scale(zoom: Float) = 256.0 * 2.0.pow(zoom.toDouble())

    /** [latLng]'s pixel in the Web Mercator world at [zoom]. */
    private fun world(latLng: LatLng, zoom: Float): Pair<Double, Double> {
        val s = sin(Math.toRadians(latLng.latitude))
        return (latLng.longitude + 180) / 360 * scale(zoom) to (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * scale(zoom)
    }

    private fun latLng(x: Double, y: Double, zoom: Float) =
        LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * y / scale(zoom))))), x / scale(zoom) * 360 - 180)

    /** The position under screen pixel ([x], [y]) with camera [c]. */
    private fun at(c: CameraPosition, x: Double, y: Double): LatLng {
        val (cx, cy) = world(c.target, c.zoom)
        return latLng(cx + x - SIZE / 2.0, cy + y - SIZE / 2.0, c.zoom)
    }

    private fun point(c: CameraPosition, latLng: LatLng): Point {
        val (cx, cy) = world(c.target, c.zoom)
        val (x, y) = world(latLng, c.zoom)
        return Point((x - cx + SIZE / 2.0).roundToInt(), (y - cy + SIZE / 2.0).roundToInt())
    }

    /** Zooms by [by], keeping the position under pixel ([x], [y]) in place. */
    private fun zoomAround(c: CameraPosition, by: Float, x: Int, y: Int): CameraPosition {
        val zoom = c.zoom + by
        val (fx, fy) = world(at(c, x.toDouble(), y.toDouble()), zoom)
        return CameraPosition(latLng(fx - x + SIZE / 2.0, fy - y + SIZE / 2.0, zoom), zoom)
    }

    /** The camera showing [bounds] whole, centred, [padding] pixels in from each edge. */
    private fun fit(bounds: LatLngBounds, padding: Int): CameraPosition {
        val (x1, y1) = world(bounds.southwest, 0f)
        val (x2, y2) = world(bounds.northeast, 0f)
        // Fits into the fixed 512-px square; the real update uses the map's laid-out size and
        // fails before layout.
        val room = (SIZE - 2.0 * padding)
        return CameraPosition(latLng((x1 + x2) / 2, (y1 + y2) / 2, 0f), log2(min(room / (x2 - x1), room / (y1 - y2))).toFloat())
    }

    private class RemoteMapView(private val view: FrameLayout) : Binder(), MapViewDelegate {
        private val map = RemoteMap()

        override fun asBinder() = this
        /**
         * These do nothing here; the Play services map view starts, pauses and frees its renderer
         * on them.
         */
        override fun onCreate(bundle: Bundle?) {}
        override fun onStart() {}
        override fun onResume() {}
        override fun onPause() {}
        override fun onStop() {}
        override fun onDestroy() {}
        override fun onSaveInstanceState(bundle: Bundle?) {}
        /**
         * An empty layout: nothing is ever drawn into it.
         */
        override fun getView() = ValueWrapper(view)

        override fun getMapAsync(callback: MapReadyCallback?) {
            Handler(Looper.getMainLooper()).post { callback?.onMapReady(map) }
        }
    }

    /**
     * A map object (marker, shape, overlay) behind its delegate binder, on [shapes] from its making until removed; a marker has
     * an id and a position.
     */
    private class Shape(
        private val shapes: MutableList<Shape>, descriptor: String, override val id: String = "",
        override var position: LatLng = LatLng(0.0, 0.0)
    ) : zzb(descriptor), zzn, zzaj, zzaw, zzx, zzao, zzar {
        init {
            shapes.add(this)
        }

        /**
         * Every call fails as unknown, where Play services' delegates answer theirs.
         */
        override fun zza(code: Int, data: Parcel, reply: Parcel, flags: Int) = false

        override fun remove() {
            shapes.remove(this)
        }
    }

    class RemoteMap internal constructor() : Binder(), MapDelegate {
        private var camera = CameraPosition(LatLng(0.0, 0.0), 2f)
        private var minZoom = 2f
        private var maxZoom = 21f
        private var targetBounds: LatLngBounds? = null
        private var traffic = false
        private var buildings = true
        private val shapes = ArrayList<Shape>()
        private var markers = 0
        private val listeners = HashMap<String, Any?>()

        /** UI settings: one flag by setter code, all on at first; a getter's code reads its setter's flag. */
        private val ui = object : zzb("com.google.android.gms.maps.internal.IUiSettingsDelegate") {
            val on = BooleanArray(19) { true }

            override fun zza(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
                val setter = when (code) {
                    in 9..15 -> code - 8
                    17 -> 16
                    else -> 0
                }
                if (code in 1..7 || code == 18) on[code] = data.readInt() != 0 else if (setter == 0) return false
                reply.writeNoException()
                if (setter != 0) reply.writeInt(if (on[setter]) 1 else 0)
                return true
            }
        }

        private val projection = object : zzb("com.google.android.gms.maps.internal.IProjectionDelegate") {
            override fun zza(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
                when (code) {
                    1 -> {
                        val p = ValueWrapper.unwrap(ObjectWrapper.Stub.asInterface(data.readStrongBinder())) as Point
                        reply.writeNoException()
                        zzc.zze(reply, at(camera, p.x.toDouble(), p.y.toDouble()))
                    }
                    2 -> {
                        val p = point(camera, zzc.zza(data, LatLng.CREATOR)!!)
                        reply.writeNoException()
                        zzc.zzg(reply, ValueWrapper(p))
                    }
                    3 -> {
                        val nw = at(camera, 0.0, 0.0)
                        val se = at(camera, SIZE.toDouble(), SIZE.toDouble())
                        reply.writeNoException()
                        zzc.zze(reply, VisibleRegion(LatLngBounds(LatLng(se.latitude, nw.longitude), LatLng(nw.latitude, se.longitude))))
                    }
                    else -> return false
                }
                return true
            }
        }

        override fun asBinder() = this

        private fun add(descriptor: String) = Shape(shapes, descriptor)

        /**
         * Options are ignored, but for a marker's position; the real map draws each object from
         * them.
         */
        override fun addGroundOverlay(options: GroundOverlayOptions?): zzn = add("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate")
        override fun addMarker(options: MarkerOptions?): zzaj =
            Shape(shapes, zzai.DESCRIPTOR, "m${markers++}", options?.position ?: LatLng(0.0, 0.0))
        override fun addPolyline(options: PolylineOptions?): zzaw = add("com.google.android.gms.maps.model.internal.IPolylineDelegate")
        override fun addPolygon(options: PolygonOptions?): zzx = add("com.google.android.gms.maps.model.internal.IPolygonDelegate")
        override fun addCircle(options: CircleOptions?): zzao = add("com.google.android.gms.maps.model.internal.ICircleDelegate")
        override fun addTileOverlay(options: TileOptions?): zzar = add("com.google.android.gms.maps.model.internal.ITileOverlayDelegate")
        override fun removePolyline(polyline: PolylineHandle?) = shapes.remove(polyline?.delegate)
        override fun clear() = shapes.clear()

        /** Whether [shape] is on this map. */
        fun holds(shape: IInterface) = shapes.any { it === shape }

        /**
         * Applies a move from the camera-update factory, within the zoom and target limits; then the camera is idle:
         * the no-argument stub (set as the map-long-click listener) is called.
         */
        override fun moveCamera(update: ObjectWrapper?) {
            @Suppress("UNCHECKED_CAST")
            val c = (ValueWrapper.unwrap(update) as CameraMove)(camera)
            val b = targetBounds
            val target = if (b == null) c.target else LatLng(
                c.target.latitude.coerceIn(b.southwest.latitude, b.northeast.latitude),
                c.target.longitude.coerceIn(b.southwest.longitude, b.northeast.longitude))
            camera = CameraPosition(target, c.zoom.coerceIn(minZoom, maxZoom))
            call(listeners["mapLongClick"], 1)
        }

        override fun animateCamera(update: ObjectWrapper?, durationMs: Int, callback: CancelableCallback?) {
            // Moves at once, ignoring durationMs; the real map animates over it before calling
            // onFinish.
            moveCamera(update)
            callback?.onFinish()
        }

        override fun animateCameraDefault(update: ObjectWrapper?) = moveCamera(update)
        override fun setLatLngBoundsForCameraTarget(bounds: LatLngBounds?) { targetBounds = bounds }
        override fun setMinZoomPreference(zoom: Float) { minZoom = zoom }
        override fun setMaxZoomPreference(zoom: Float) { maxZoom = zoom }
        override fun getMinZoomLevel() = minZoom
        override fun getMaxZoomLevel() = maxZoom
        override fun getCameraPosition() = camera
        override fun getProjection() = ProjectionProxy(projection, projection.interfaceDescriptor)
        override fun getUiSettings() = UiSettingsProxy(ui, ui.interfaceDescriptor)

        /** Draws the map into the caller's bitmap and hands it back wrapped (code 2), or into a new one sent whole (code 1). */
        override fun snapshot(callback: BitmapCallback?, bitmap: ValueWrapper?) {
            val into = ValueWrapper.unwrap(bitmap) as Bitmap?
            if (into != null) {
                into.eraseColor(Color.LTGRAY)
                call(callback, 2) { zzc.zzg(it, bitmap) }
            } else {
                // A blank light-grey square, not a picture of the map as the real snapshot gives.
                val drawn = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
                call(callback, 1) { zzc.zze(it, drawn) }
            }
        }

        /**
         * Ignored, unlike the real map, which switches its tiles.
         */
        override fun setMapType(type: Int) {}
        override fun isTrafficEnabled() = traffic
        override fun setTrafficEnabled(enabled: Boolean) { traffic = enabled }
        /**
         * Ignored; the real map shows the location layer and throws SecurityException without
         * location permission.
         */
        override fun setMyLocationEnabled(enabled: Boolean) {}
        override fun isBuildingsEnabled() = buildings
        override fun setBuildingsEnabled(enabled: Boolean) { buildings = enabled }
        /**
         * Always true; the real map answers false when another map already has indoor on.
         */
        override fun setIndoorEnabled(enabled: Boolean) = true
        /**
         * Ignored; the real map moves its centre and controls inward by the padding.
         */
        override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {}

        // One listener by setter; each event below calls the stub whose payload it is.
        override fun setOnCameraChangeListener(l: CameraChangeListener?) { listeners["cameraChange"] = l }
        override fun setOnCameraIdleListener(l: CameraIdleListener?) { listeners["cameraIdle"] = l }
        override fun setOnCameraMoveStartedListener(l: CameraMoveStartedListener?) { listeners["cameraMoveStarted"] = l }
        override fun setOnCameraMoveListener(l: CameraMoveListener?) { listeners["cameraMove"] = l }
        override fun setOnCameraMoveCanceledListener(l: CameraMoveCanceledListener?) { listeners["cameraMoveCanceled"] = l }
        override fun setOnMarkerDragListener(l: MarkerDragListener?) { listeners["markerDrag"] = l }
        override fun setOnInfoWindowClickListener(l: InfoWindowClickListener?) { listeners["infoWindowClick"] = l }
        override fun setOnMarkerClickListener(l: MarkerClickListener?) { listeners["markerClick"] = l }
        override fun setOnCircleClickListener(l: CircleClickListener?) { listeners["circleClick"] = l }
        override fun setOnGroundOverlayClickListener(l: GroundOverlayClickListener?) { listeners["groundOverlayClick"] = l }
        override fun setOnMapClickListener(l: MapClickListener?) { listeners["mapClick"] = l }
        override fun setOnMapLongClickListener(l: ClickTarget?) { listeners["mapLongClick"] = l }
        override fun setOnMyLocationChangeListener(l: MyLocationChangeListener?) { listeners["myLocationChange"] = l }
        override fun setOnMapLoadedCallback(l: MapLoadedCallback?) { listeners["mapLoaded"] = l }

        /** Calls [listener]'s stub with [code] and the payload [write] puts; the reply past its header, or null with no listener. */
        private fun call(listener: Any?, code: Int, write: (Parcel) -> Unit = {}): Parcel? {
            val binder = (listener as IInterface? ?: return null).asBinder()
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            data.writeInterfaceToken(binder.interfaceDescriptor!!)
            write(data)
            check(binder.transact(code, data, reply, 0)) { "Unknown code $code" }
            data.recycle()
            reply.readException()
            return reply
        }

        private fun onMarker(listener: String, code: Int, marker: zzaj) = call(listeners[listener], code) { it.writeStrongBinder(marker.asBinder()) }

        /** A tap at [at]: its position goes to the map-click stub (set as the camera-idle listener). */
        fun tap(at: LatLng) = call(listeners["cameraIdle"], 1) { zzc.zze(it, at) }?.recycle()

        /** A long press at [at]: its position goes to the map-long-click stub (set as the info-window-click listener). */
        fun longPress(at: LatLng) = call(listeners["infoWindowClick"], 1) { zzc.zze(it, at) }?.recycle()

        /** A click on [marker]: true when the listener consumed it. */
        fun clickMarker(marker: zzaj) = onMarker("cameraMove", 1, marker)?.readInt() == 1

        /** A drag of [marker] to [to]: its start where it stands, then one step and its end at [to]. */
        fun dragMarker(marker: zzaj, to: LatLng) {
            onMarker("mapClick", 1, marker)
            (marker as Shape).position = to
            (2..3).forEach { onMarker("mapClick", it, marker) }
        }

        fun clickInfoWindow(marker: zzaj) = onMarker("cameraMoveStarted", 1, marker)

        fun closeInfoWindow(marker: zzaj) = onMarker("circleClick", 1, marker)

        /** The info window the adapter gives for [marker]: its own window, else its contents; null for the default one. */
        fun infoWindow(marker: zzaj) = (1..2).firstNotNullOfOrNull { code ->
            onMarker("groundOverlayClick", code, marker)?.let { ValueWrapper.unwrap(ObjectWrapper.Stub.asInterface(it.readStrongBinder())) }
        }
    }
}
