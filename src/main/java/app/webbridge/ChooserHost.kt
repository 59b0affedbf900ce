package app.webbridge

import android.util.Log
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import messaging.BinaryMessenger
import messaging.MessageCodec
import ua.r_2

/** The web chrome client API, whose file-chooser sessions report through its [host]. */
class ChooserHost(@JvmField val host: WebViewHost) {
    /** A file-chooser request waiting for the paths the Dart side chose. */
    class Session(@JvmField val registrar: ChooserHost)
}

/** The webview plugin's host: the registrar that holds the instances both sides refer to by identifier, and the codec
 * that sends them so. */
open class WebViewHost(@JvmField val messenger: BinaryMessenger) : DelegateParent() {
    @JvmField val instances = CacheStore()

    /** [instances], under the name some of the plugin's API code reads it by. */
    val instanceManager get() = instances

    /** Standard values as they are; any other object as tag 128 and its identifier, a new host instance being added. */
    fun codec(): MessageCodec<Any?> = object : r_2() {
        override fun k(stream: ByteArrayOutputStream, value: Any?) {
            if (value == null || value is Boolean || value is Number || value is String || value is ByteArray ||
                value is List<*> || value is Map<*, *>) return super.k(stream, value)
            if (value is SslErrorKind) { // an enum: its tag and index
                stream.write(132)
                return super.k(stream, value.ordinal)
            }
            stream.write(128)
            super.k(stream, instances.identifierOf(value))
        }

        override fun f(type: Byte, buffer: ByteBuffer): Any? =
            if (type == 128.toByte()) instances[e(buffer) as Long]
            // The SSL error kind comes as tag 132 and its index.
            else if (type == 132.toByte()) SslErrorKind.entries[(e(buffer) as Long).toInt()] else super.f(type, buffer)
    }

    companion object {
        @JvmStatic
        fun reportError(error: Throwable) {
            Log.e("WebViewHost", "${error.javaClass.simpleName}, Message: ${error.message}", error)
        }
    }
}
