package maps.bridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.os.IInterface
import android.os.Parcel
import app.MainActivity
import app.Tagged
import app.channel2.MapsChannelHandler
import app.channel2.MapsPigeon
import app.channel2.MapsPigeon.LatLngMessage
import app.send
import callbacks.BitmapCallback
import callbacks.CameraIdleListener
import callbacks.CameraMoveListener
import callbacks.CameraMoveStartedListener
import callbacks.CircleClickListener
import callbacks.ClickTarget
import callbacks.GroundOverlayClickListener
import callbacks.InfoWindowClickListener
import callbacks.MapClickListener
import com.google.android.gms.maps.MapService
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dynamic.ValueWrapper
import messaging.MessageChannel
import model.MarkerOptions
import model.RemoteHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import overlays.GroundOverlayRegistry

@RunWith(RobolectricTestRunner::class)
class MapsBridgeTest {
    /**
     * Built on first use, once per test.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /** Dart creates map view 1; the map is ready once the main looper runs. */
    private fun open(): MapsChannelHandler {
        val create = activity.engine.platformViews["plugins.flutter.dev/google_maps_android"]!!
        return (create(activity, 1) as MapsChannelHandler).also { ShadowLooper.idleMainLooper() }
    }

    /**
     * Registers a Dart-side handler for one callback, on the channel of the map opened with id 1.
     */
    private fun onDart(method: String, handler: MessageChannel.MessageHandler<Any?>) =
        MessageChannel(activity.engine.messenger, "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.$method.1",
            MapsPigeon.Codec, null).setMessageHandler(handler)

    private fun near(expected: LatLng, actual: LatLng) {
        assertEquals(expected.latitude, actual.latitude, 1e-6)
        assertEquals(expected.longitude, actual.longitude, 1e-4)
    }

    @Test
    fun cameraUpdatesMoveTheCamera() {
        val maps = open()
        val u = maps.cameraUpdates
        val move = { update: dynamic.ObjectWrapper? -> maps.map.moveCamera(update); maps.map.cameraPosition }
        assertEquals(CameraPosition(LatLng(48.0, 2.0), 10f), move(u.newLatLngZoom(LatLng(48.0, 2.0), 10f)))
        // Zooming in and out steps by exactly 1.
        assertEquals(11f, move(u.zoomIn()).zoom)
        assertEquals(10f, move(u.zoomOut()).zoom)
        // zoomBy adds to the current zoom: 10 + 2.5 = 12.5.
        assertEquals(12.5f, move(u.zoomBy(2.5f)).zoom)
        assertEquals(5f, move(u.zoomTo(5f)).zoom)
        assertEquals(LatLng(10.0, 20.0), move(u.newLatLng(LatLng(10.0, 20.0))).target)
        // At zoom 5 the world is 8192 px wide.
        near(LatLng(10.0, 30.0), move(u.scrollBy(8192f / 36, 0f)).target)
        move(u.newCameraPosition(CameraPosition(LatLng(10.0, 20.0), 5f)))
        // The position under the left edge's middle (longitude 8.75) stays there.
        val zoomed = move(u.zoomByAt(1f, 0, 256))
        // At zoom 5, the left edge, 256 px from the centre, is 11.25 degrees west, so 20 - 11.25 =
        // 8.75; doubling the scale halves the distance to it, 8.75 + 11.25 / 2 = 14.375.
        near(LatLng(10.0, 14.375), zoomed.target)
        assertEquals(6f, zoomed.zoom)
        // 90 degrees of longitude are 64 px at zoom 0; 256 px are left inside the padding.
        val fitted = move(u.newLatLngBounds(LatLngBounds(LatLng(-1.0, -45.0), LatLng(1.0, 45.0)), 128))
        near(LatLng(0.0, 0.0), fitted.target)
        // 256 / 64 = 4 = 2^2, hence zoom 2.
        assertEquals(2f, fitted.zoom, 1e-6f)
    }

    @Test
    fun projectionConvertsBothWaysAndGivesTheVisibleRegion() {
        // The map starts at (0, 0), zoom 2: 1024 px for the world, 512 on screen.
        val projection = open().map.projection
        // At zoom 2, 45 degrees is 1024 / 8 = 128 px right of the centre 256, so x is 384; y stays
        // 256 on the equator.
        assertEquals(Point(384, 256), ValueWrapper.unwrap(projection.fromLatLngToPoint(LatLng(0.0, 45.0))))
        near(LatLng(0.0, 45.0), projection.fromPointToLatLng(ValueWrapper(Point(384, 256))))
        val bounds = projection.visibleRegion.latLngBounds
        // The 512 px on screen span 180 degrees of longitude, and 66.51326 is the Mercator
        // latitude 256 px from the equator at this zoom.
        near(LatLng(-66.51326, -90.0), bounds.southwest)
        near(LatLng(66.51326, 90.0), bounds.northeast)
    }

    @Test
    fun uiSettingsRoundTripThroughTheService() {
        val ui = open().map.uiSettings
        val flags = listOf<Pair<(Boolean) -> Unit, () -> Boolean>>(
            ui::setZoomControlsEnabled to ui::isZoomControlsEnabled, ui::setCompassEnabled to ui::isCompassEnabled,
            ui::setMyLocationButtonEnabled to ui::isMyLocationButtonEnabled,
            ui::setScrollGesturesEnabled to ui::isScrollGesturesEnabled, ui::setZoomGesturesEnabled to ui::isZoomGesturesEnabled,
            ui::setTiltGesturesEnabled to ui::isTiltGesturesEnabled, ui::setRotateGesturesEnabled to ui::isRotateGesturesEnabled)
        for ((i, flag) in flags.withIndex()) {
            flag.first(false)
            // Each setter changes only its own flag, and all the others stay on.
            assertEquals(flags.indices.map { it != i }, flags.map { it.second() })
            flag.first(true)
        }
        ui.setMapToolbarEnabled(false)
        // Turning the toolbar off leaves the indoor level picker on.
        assertTrue(ui.isIndoorLevelPickerEnabled)
    }

    @Test
    fun tapAndLongPressReachDartWithThePosition() {
        val map = open().map as MapService.RemoteMap
        val got = ArrayList<Any?>()
        val answers = ArrayList<MessageChannel.Reply<Any?>>()
        // Replies are held back to show that the taps do not wait for Dart.
        for (method in listOf("onTap", "onLongPress")) onDart(method) { message, reply -> got += method to message; answers += reply }
        map.tap(LatLng(1.5, 2.5))
        map.longPress(LatLng(-3.0, 4.0))
        // Both binder calls returned before Dart answered.
        assertEquals(listOf("onTap" to listOf(LatLngMessage(1.5, 2.5)), "onLongPress" to listOf(LatLngMessage(-3.0, 4.0))), got)
        // Answering now completes the pending Dart calls.
        answers.forEach { it.reply(listOf<Any?>()) }
    }

    @Test
    fun dartsHostCallsReachTheMap() {
        val maps = open()
        fun call(method: String, vararg args: Any?) = activity.send("google_maps_flutter_android.$method.1", *args)
        val at = { lat: Double, lng: Double -> Tagged(129, listOf(lat, lng)) }
        val updates = listOf(136 to listOf(at(48.0, 2.0), 10.0), 139 to listOf(false), 139 to listOf(true), 138 to listOf(2.5, null),
            138 to listOf(1.0, Tagged(130, listOf(0, 256))), 140 to listOf(5.0), 134 to listOf(at(10.0, 20.0)), 137 to listOf(100.0, 0.0),
            135 to listOf(Tagged(131, listOf(at(1.0, 45.0), at(-1.0, -45.0))), 0.0), 133 to listOf(Tagged(132, listOf(at(0.0, 0.0), 2.0))))
        for ((i, update) in updates.withIndex()) {
            val before = maps.map.cameraPosition
            val move = Tagged(update.first, update.second)
            // The first update is a move; the rest animate, with 300 ms on even indexes and no
            // duration on odd ones.
            val reply = if (i == 0) call("MapsApi.moveCamera", move) else call("MapsApi.animateCamera", move, 300.takeIf { i % 2 == 0 })
            assertEquals(listOf(null), reply)
            // Every update changes the camera, so each one must differ from the result of the one
            // before.
            assertNotEquals(before, maps.map.cameraPosition)
            if (i == 0) assertEquals(CameraPosition(LatLng(48.0, 2.0), 10f), maps.map.cameraPosition)
        }
        // The last update leaves the camera at (0, 0) and zoom 2, so 45 degrees east gives x 384
        // as in the projection test.
        assertEquals(listOf(Tagged(130, listOf(384L, 256L))), call("MapsApi.getScreenCoordinate", at(0.0, 45.0)))
        assertEquals(listOf(at(0.0, 45.0)), call("MapsApi.getLatLng", Tagged(130, listOf(384, 256))))
        val region = maps.map.projection.visibleRegion.latLngBounds
        val bounds = listOf(region.northeast, region.southwest).map { at(it.latitude, it.longitude) }
        // Dart receives the northeast corner before the southwest.
        assertEquals(listOf(Tagged(131, bounds)), call("MapsApi.getVisibleRegion"))
        val config = listOf(false, false, null, false, true, null, false, null)
        assertEquals(listOf(null), call("MapsApi.updateMapConfiguration", Tagged(141, config)))
        val getters = listOf("areZoomControlsEnabled", "isCompassEnabled", "isMyLocationButtonEnabled", "areScrollGesturesEnabled",
            "areZoomGesturesEnabled", "areTiltGesturesEnabled", "areRotateGesturesEnabled")
        assertEquals(listOf(false, false, true, true, true, true, false).map { listOf(it) }, getters.map { call("MapsInspectorApi.$it") })
        val png = call("MapsApi.takeSnapshot")!![0] as ByteArray
        // The snapshot is a PNG as wide as MapService.SIZE.
        assertEquals(MapService.SIZE, BitmapFactory.decodeByteArray(png, 0, png.size).width)
    }

    @Test
    fun mapEventsReachDart() {
        val maps = open()
        val map = maps.map as MapService.RemoteMap
        val heard = ArrayList<Any?>()
        for (event in listOf("onInfoWindowTap", "onMarkerTap", "onMarkerDragStart", "onMarkerDrag", "onMarkerDragEnd", "onCameraIdle"))
            onDart(event) { message, reply -> heard += event to message; reply.reply(listOf<Any?>()) }
        val marker = map.addMarker(MarkerOptions(LatLng(1.0, 2.0)))
        // A marker added on the host side does not consume its tap.
        assertFalse(map.clickMarker(marker))
        map.dragMarker(marker, LatLng(3.0, 4.0))
        map.clickInfoWindow(marker)
        map.closeInfoWindow(marker)
        // Closing the info window leaves none for the marker.
        assertNull(map.infoWindow(marker))
        map.moveCamera(maps.cameraUpdates.zoomIn())
        val at = { lat: Double, lng: Double -> listOf("m0", LatLngMessage(lat, lng)) }
        // Drag start reports the old position, drag and drag end the new one; the single zoom
        // gives one camera idle with no arguments.
        assertEquals(listOf("onMarkerTap" to listOf("m0"), "onMarkerDragStart" to at(1.0, 2.0), "onMarkerDrag" to at(3.0, 4.0),
            "onMarkerDragEnd" to at(3.0, 4.0), "onInfoWindowTap" to listOf("m0"), "onCameraIdle" to null), heard)
        // Dart's markers: a tap names Dart's id and answers its flag; a change moves one, a removal takes one off the map.
        heard.clear()
        val dart = { id: String, lat: Double, consume: Boolean -> Tagged(142, listOf(id, Tagged(129, listOf(lat, 0.0)), consume)) }
        fun update(vararg lists: List<Any>) = activity.send("google_maps_flutter_android.MapsApi.updateMarkers.1", *lists)
        update(listOf(dart("a", 5.0, true), dart("b", 6.0, false)), listOf(), listOf())
        // Each entry pairs Dart's id with the map's marker first.
        val (a, b) = listOf("a", "b").map { maps.markers.getValue(it).first }
        assertEquals(listOf(true, false), listOf(a, b).map(map::clickMarker))
        // In one update "b" moves to latitude 7 and now consumes taps, while "a" is removed.
        assertEquals(listOf(null), update(listOf(), listOf(dart("b", 7.0, true)), listOf("a")))
        assertFalse(map.holds(a))
        assertEquals(setOf("b"), maps.markers.keys)
        assertTrue(map.clickMarker(b))
        assertEquals(LatLng(7.0, 0.0), b.position)
        // Every tap on a Dart marker is reported, whatever its consume flag.
        assertEquals(listOf("a", "b", "b").map { "onMarkerTap" to listOf(it) }, heard)
    }

    @Test
    fun snapshotBitmapReachesItsListener() {
        val map = open().map
        val got = ArrayList<Bitmap?>()
        // With no bitmap a new one of MapService.SIZE is made; a given bitmap is drawn into and
        // handed back.
        map.snapshot(BitmapCallback { got += it }, null)
        val own = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        map.snapshot(BitmapCallback { got += it }, ValueWrapper(own))
        assertEquals(MapService.SIZE, got[0]!!.width)
        assertEquals(Color.LTGRAY, got[0]!!.getPixel(3, 3))
        assertSame(own, got[1])
        assertEquals(Color.LTGRAY, own.getPixel(3, 3))
    }

    @Test
    fun stubsRefuseUnknownCodes() {
        val maps = open()
        val stubs = listOf<IInterface>(CameraMoveStartedListener {}, CircleClickListener {}, CameraMoveListener { false },
            MapClickListener(object : MapClickListener.Target {
                override fun onMapClick(marker: RemoteHandle) {}
                override fun onMapClickAt(marker: RemoteHandle) {}
                override fun onMapClickTarget(marker: RemoteHandle) {}
            }),
            GroundOverlayClickListener(GroundOverlayRegistry()), ClickTarget(maps), CameraIdleListener(maps),
            InfoWindowClickListener(maps), BitmapCallback {})
        for (stub in stubs) {
            val binder = stub.asBinder()
            // A valid interface token is written, so the refusal can only come from the unknown
            // code 9.
            val data = Parcel.obtain().apply { writeInterfaceToken(binder.interfaceDescriptor!!) }
            // transact returns false for a code the stub does not handle.
            assertFalse(binder.transact(9, data, Parcel.obtain(), 0))
        }
    }
}
