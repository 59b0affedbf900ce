package app.channel2

import android.os.IBinder
import callbacks.CameraIdleListener
import callbacks.ClickTarget
import callbacks.InfoWindowClickListener
import callbacks.MapReadyCallback
import maps.bridge.CameraUpdateProxy
import maps.bridge.CameraUpdateService
import maps.bridge.MapDelegate
import maps.bridge.MapViewDelegate
import messaging.BinaryMessenger
import messaging.MessageChannel
import reply.ReplyBox

/**
 * One map's controller (google_maps_flutter_android's): it wraps the map service's camera-update binder in its
 * proxy, hands its listener stubs to the map once the map is ready, and tells Dart of the map's events on the
 * MapsCallbackApi channels of the map's id.
 */
class MapsChannelHandler(messenger: BinaryMessenger, id: Int, view: MapViewDelegate, cameraUpdateFactory: IBinder) :
    MapReadyCallback {
    @JvmField
    val callbackApi = MapsPigeon.ChannelInfo(messenger, id.toString())

    @JvmField
    val cameraUpdates: CameraUpdateService = CameraUpdateProxy(cameraUpdateFactory, cameraUpdateFactory.interfaceDescriptor)

    lateinit var map: MapDelegate
        private set

    init {
        view.onCreate(null)
        view.getMapAsync(this)
    }

    override fun onMapReady(map: MapDelegate) {
        this.map = map
        map.setOnCameraIdleListener(CameraIdleListener(this))
        map.setOnInfoWindowClickListener(InfoWindowClickListener(this))
        map.setOnMapLongClickListener(ClickTarget(this))
    }

    /** The camera came to rest: Dart is told, and its answer needs nothing. */
    fun dispatch() {
        val name = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onCameraIdle" + callbackApi.channelSuffix
        MessageChannel(callbackApi.messenger, name, MapsPigeon.Codec, null).send(null, TapReply(ReplyBox(), name))
    }
}
