package app.channel2

import com.google.android.gms.maps.model.LatLng
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import messaging.BinaryMessenger
import ua.r_2

/** The maps plugin's pigeon pieces that its callbacks to Dart use. */
object MapsPigeon {
    /** Where a map's callbacks go: the messenger, and the suffix naming the map's channels. */
    class ChannelInfo(@JvmField val messenger: BinaryMessenger, suffix: String) {
        @JvmField
        val channelSuffix = if (suffix.isEmpty()) "" else ".$suffix"
    }

    data class LatLngMessage(val latitude: Double, val longitude: Double)

    /** The standard codec, with [LatLngMessage] as a tagged list of latitude and longitude. */
    object Codec : r_2() {
        private const val LAT_LNG: Byte = -127

        override fun k(stream: ByteArrayOutputStream, value: Any?) {
            if (value !is LatLngMessage) return super.k(stream, value)
            stream.write(LAT_LNG.toInt())
            k(stream, listOf(value.latitude, value.longitude))
        }

        override fun f(type: Byte, buffer: ByteBuffer): Any? {
            if (type != LAT_LNG) return super.f(type, buffer)
            val fields = e(buffer) as List<*>
            return LatLngMessage(fields[0] as Double, fields[1] as Double)
        }
    }
}

object LatLngConverter {
    @JvmStatic
    fun toLatLngMessage(latLng: LatLng) = MapsPigeon.LatLngMessage(latLng.latitude, latLng.longitude)
}
