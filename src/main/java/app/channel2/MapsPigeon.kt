package app.channel2

import com.google.android.gms.maps.model.LatLng
import core.PigeonCodec
import core.PigeonMessage
import messaging.BinaryMessenger

/** The maps plugin's pigeon pieces that its host calls and its callbacks to Dart use. */
object MapsPigeon {
    /** Where a map's callbacks go: the messenger, and the suffix naming the map's channels. */
    class ChannelInfo(@JvmField val messenger: BinaryMessenger, suffix: String) {
        /**
         * An empty suffix gives no trailing dot; "map1" gives ".map1", which is appended to the
         * map's channel names.
         */
        @JvmField
        val channelSuffix = if (suffix.isEmpty()) "" else ".$suffix"
    }

    /**
     * Tag 129 must match the Codec entry, and toList's order (latitude, then longitude) is the
     * order that entry reads fields[0] and fields[1].
     */
    data class LatLngMessage(val latitude: Double, val longitude: Double) : PigeonMessage(129) {
        override fun toList() = listOf(latitude, longitude)

        /**
         * LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so a longitude of
         * 190 comes out as -170.
         */
        fun toLatLng() = LatLng(latitude, longitude)
    }

    /** A pixel on the map's view. */
    data class PointMessage(val x: Long, val y: Long) : PigeonMessage(130) {
        /**
         * The Codec reads both fields back as Long, so x and y must stay Long here.
         */
        override fun toList() = listOf(x, y)
    }

    /**
     * Northeast goes first. The Codec entry for 131 reads fields[0] as northeast and fields[1] as
     * southwest.
     */
    data class LatLngBoundsMessage(val northeast: LatLngMessage, val southwest: LatLngMessage) : PigeonMessage(131) {
        override fun toList() = listOf(northeast, southwest)
    }

    data class CameraPositionMessage(val target: LatLngMessage, val zoom: Double)

    // The camera updates Dart asks for, one type a kind.
    data class NewCameraPosition(val cameraPosition: CameraPositionMessage)

    data class NewLatLng(val latLng: LatLngMessage)

    data class NewLatLngBounds(val bounds: LatLngBoundsMessage, val padding: Double)

    data class NewLatLngZoom(val latLng: LatLngMessage, val zoom: Double)

    data class ScrollBy(val dx: Double, val dy: Double)

    /** A zoom by [amount], keeping the position under [focus] in place when there is one. */
    data class ZoomBy(val amount: Double, val focus: PointMessage?)

    /** A zoom in or, with [out], out by one level. */
    data class Zoom(val out: Boolean)

    data class ZoomTo(val zoom: Double)

    /** The map's UI settings as Dart changes them: a null one stays as it is. */
    data class MapConfiguration(
        val compassEnabled: Boolean?, val mapToolbarEnabled: Boolean?, val myLocationButtonEnabled: Boolean?,
        val rotateGesturesEnabled: Boolean?, val scrollGesturesEnabled: Boolean?, val tiltGesturesEnabled: Boolean?,
        val zoomControlsEnabled: Boolean?, val zoomGesturesEnabled: Boolean?
    )

    /** A marker of Dart's: its id, where it stands, and whether its taps are consumed (the map does nothing more). */
    data class MarkerMessage(val markerId: String, val position: LatLngMessage, val consumeTapEvents: Boolean)

    /** The standard codec, with the messages above as their tag and the list of their fields. */
    @Suppress("UNCHECKED_CAST")
    object Codec : PigeonCodec(mapOf<Int, (List<Any?>) -> Any?>(
        129 to { fields -> LatLngMessage(fields[0] as Double, fields[1] as Double) },
        130 to { fields -> PointMessage(fields[0] as Long, fields[1] as Long) },
        131 to { fields -> LatLngBoundsMessage(fields[0] as LatLngMessage, fields[1] as LatLngMessage) },
        132 to { fields -> CameraPositionMessage(fields[0] as LatLngMessage, fields[1] as Double) },
        133 to { fields -> NewCameraPosition(fields[0] as CameraPositionMessage) },
        134 to { fields -> NewLatLng(fields[0] as LatLngMessage) },
        135 to { fields -> NewLatLngBounds(fields[0] as LatLngBoundsMessage, fields[1] as Double) },
        136 to { fields -> NewLatLngZoom(fields[0] as LatLngMessage, fields[1] as Double) },
        137 to { fields -> ScrollBy(fields[0] as Double, fields[1] as Double) },
        138 to { fields -> ZoomBy(fields[0] as Double, fields[1] as PointMessage?) },
        139 to { fields -> Zoom(fields[0] as Boolean) },
        140 to { fields -> ZoomTo(fields[0] as Double) },
        141 to { fields -> (fields as List<Boolean?>).let { MapConfiguration(it[0], it[1], it[2], it[3], it[4], it[5], it[6], it[7]) } },
        142 to { fields -> MarkerMessage(fields[0] as String, fields[1] as LatLngMessage, fields[2] as Boolean) },
    ))
}

/**
 * The inverse of LatLngMessage.toLatLng. A wrapped or clamped LatLng gives back the wrapped or
 * clamped numbers, not the ones first sent.
 */
object LatLngConverter {
    @JvmStatic
    fun toLatLngMessage(latLng: LatLng) = MapsPigeon.LatLngMessage(latLng.latitude, latLng.longitude)
}
