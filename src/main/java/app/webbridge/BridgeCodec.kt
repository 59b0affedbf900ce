package app.webbridge

import android.graphics.Point
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Message
import android.webkit.ClientCertRequest
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebResourceErrorCompat
import app.background.PigeonChannelHandler
import app.bridge.DispatchHandler
import app.bridge.MessageHandler
import app.bridge.MultiplexHandler
import app.channel.PluginHandler
import app.layout.ConfigAdapter
import features.FeatureLookup
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import messaging.MessageChannel
import webview.channels.ChannelHandler
import webview.FlutterAssetManager
import messaging.StandardMessageCodec

/** The web-view plugin's pigeon message codec: standard values as they are, the plugin's enums as their tag and index,
 * any other object as tag 128 and its identifier in the [registrar]'s instance manager. */
class BridgeCodec : StandardMessageCodec() {
    lateinit var registrar: WebViewHost

    /**
     * Order matters: standard values are written as they are and never get an identifier, and the
     * two enums go by ordinal before the catch-all below.
     */
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        if (value == null || value is Boolean || value is Number || value is String || value is ByteArray ||
            value is List<*> || value is Map<*, *>) return super.writeValue(stream, value)
        if (value is FileChooserMode || value is SslErrorKind) {
            // An SSL error kind is tag 132 and a chooser mode is tag 129, and the body is the
            // ordinal. Reordering either enum therefore changes what the other side reads.
            stream.write(if (value is SslErrorKind) 132 else 129)
            return super.writeValue(stream, (value as Enum<*>).ordinal)
        }
        // Any other object is tag 128 with its identifier. If the manager doesn't know it yet,
        // announce sends its pigeon_newInstance before this write goes on.
        stream.write(128)
        super.writeValue(stream, registrar.instances.identifiers[value] ?: announce(value))
    }

    /**
     * An unknown identifier reads as null. Tag 132 maps the index back through
     * SslErrorKind.entries, and an index out of range throws.
     */
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
        if (type == 128.toByte()) registrar.instances[readValue(buffer) as Long]
        else if (type == 132.toByte()) SslErrorKind.entries[(readValue(buffer) as Long).toInt()] else super.readValueOfType(type, buffer)

    /** Adds a host-made instance that the manager doesn't hold yet, and first tells Dart of it by its type's
     * pigeon_newInstance: its identifier, then the fields sent with that type. */
    private fun announce(value: Any): Long {
        // This registers the instance first, under the next host identifier, so a later write of
        // the same object finds it and isn't announced again.
        val id = registrar.instances.identifierOf(value)
        // The message is the identifier followed by the fields. For example, Point(3, 4) under
        // identifier 65536 is sent as [65536, 3, 4].
        fun send(type: String, reply: MessageChannel.Reply<*>, vararg fields: Any?) =
            registrar.send("$type.pigeon_newInstance", listOf(id, *fields), reply)
        // Subtypes must stay above their supertypes (X509Certificate above Certificate). A field
        // that is itself such an object, like SslError's certificate, is written as tag 128 and
        // announced in turn. A value matching no branch keeps its identifier but Dart is never
        // told of it.
        when (value) {
            is WebResourceRequest -> send("WebResourceRequest", ConfigAdapter(6), value.url.toString(), value.isForMainFrame,
                value.isRedirect, value.hasGesture(), value.method, value.requestHeaders)
            is WebResourceResponse -> send("WebResourceResponse", DispatchHandler(6), value.statusCode)
            is WebResourceError -> WebResourceErrorApi(registrar).pigeonNewInstance(value, id)
            is WebResourceErrorCompat -> send("WebResourceErrorCompat", PluginHandler(5), value.errorCode, value.description.toString())
            is ClientCertRequest -> send("ClientCertRequest", PluginHandler(3))
            is WebChromeClient.FileChooserParams -> send("FileChooserParams", PluginHandler(4), value.isCaptureEnabled,
                value.acceptTypes.toList(), FileChooserMode.of(value.mode), value.filenameHint)
            is PermissionRequest -> send("PermissionRequest", ChannelHandler(5), value.resources.toList())
            is WebChromeClient.CustomViewCallback -> send("CustomViewCallback", PigeonChannelHandler(4))
            is GeolocationPermissions.Callback -> send("GeolocationPermissionsCallback", MultiplexHandler(9))
            is SslErrorHandler -> send("SslErrorHandler", ConfigAdapter(5))
            is SslError -> send("SslError", ChannelHandler(6), value.certificate, value.url)
            is SslCertificate -> send("SslCertificate", DispatchHandler(4))
            is X509Certificate -> send("X509Certificate", ConfigAdapter(8))
            is Certificate -> send("Certificate", ChannelHandler(3))
            is PrivateKey -> send("PrivateKey", ConfigAdapter(4))
            is Message -> send("AndroidMessage", PigeonChannelHandler(3))
            is WebSettings -> send("WebSettings", MessageHandler(8))
            is CookieManager -> send("CookieManager", MultiplexHandler(8))
            is FlutterAssetManager -> send("FlutterAssetManager", ConfigAdapter(3))
            is Point -> send("WebViewPoint", PluginHandler(6), value.x, value.y)
            is FeatureLookup -> send("WebViewFeature", ChannelHandler(8))
            is WebView -> send("WebView", PigeonChannelHandler(7))
            is WebViewClient -> send("WebViewClient", ConfigAdapter(7))
        }
        // The identifier is returned even when no branch matched.
        return id
    }
}
