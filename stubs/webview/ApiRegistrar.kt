// Stand-in for webview_flutter_android's proxy API host side (Flutter plugin host code): the registrar, its codec, two APIs.
package webview

import android.content.res.AssetManager
import app.webbridge.CacheStore
import app.webbridge.DelegateParent
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import messaging.BinaryMessenger
import messaging.MessageCodec
import ua.r_2

/** Holds the instances both sides refer to by identifier, and the codec that sends them so. */
class ApiRegistrar(@JvmField val messenger: BinaryMessenger) : DelegateParent() {
    @JvmField val instances = CacheStore()

    /** Standard values as they are; any other object as tag 128 and its identifier, a new host instance being added. */
    fun codec(): MessageCodec<Any?> = object : r_2() {
        override fun k(stream: ByteArrayOutputStream, value: Any?) {
            if (value == null || value is Boolean || value is Number || value is String || value is ByteArray ||
                value is List<*> || value is Map<*, *>) return super.k(stream, value)
            stream.write(128)
            super.k(stream, instances.identifierOf(value))
        }

        override fun f(type: Byte, buffer: ByteBuffer): Any? =
            if (type == 128.toByte()) instances[e(buffer) as Long] else super.f(type, buffer)
    }
}

class AssetManagerApi(@JvmField val registrar: ApiRegistrar)

class SslCertificateApi(@JvmField val registrar: ApiRegistrar)

/** The app's bundled assets, as the web view loads them. */
class FlutterAssetManager(private val assets: AssetManager) {
    fun list(path: String): List<String> = assets.list(path)?.toList() ?: emptyList()
}
