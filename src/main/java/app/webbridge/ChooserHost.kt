package app.webbridge

import android.util.Log
import messaging.BinaryMessenger
import messaging.MessageChannel
import messaging.MessageCodec

/** The web chrome client API, whose file-chooser sessions report through its [host]. */
class ChooserHost(@JvmField val host: WebViewHost) {
    /** A file-chooser request waiting for the paths the Dart side chose. */
    class Session(@JvmField val api: ChooserHost)
}

/** The webview plugin's host: the registrar that holds the instances both sides refer to by identifier, and the codec
 * that sends them so. */
open class WebViewHost(@JvmField val messenger: BinaryMessenger) : DelegateParent() {
    /**
     * The codec looks identifiers up here, so only this host's codec can write and read this
     * host's instances.
     */
    @JvmField val instances = CacheStore()

    /** [instances], under the name some of the plugin's API code reads it by. */
    val instanceManager get() = instances

    /** The codec of the plugin's channels, made once by FactorySupplier(0). */
    private val bridgeCodec by lazy { (FactorySupplier(0).invoke() as BridgeCodec).also { it.registrar = this } }

    /**
     * Always the same codec, with this host set as its registrar before it's returned. A
     * BridgeCodec without a registrar throws on its first non-standard value.
     */
    fun codec(): MessageCodec<Any?> = bridgeCodec

    /** Sends [args] to Dart's webview_flutter_android Flutter API [api] (`<Type>.<method>`); [reply] handles the answer. */
    @Suppress("UNCHECKED_CAST")
    fun send(api: String, args: List<Any?>, reply: MessageChannel.Reply<*>) =
        MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.$api", codec(), null).send(args, reply as MessageChannel.Reply<Any?>)

    companion object {
        @JvmStatic
        fun reportError(error: Throwable) {
            // Logs the class name, the message and the stack trace; nothing is sent back to Dart.
            Log.e("WebViewHost", "${error.javaClass.simpleName}, Message: ${error.message}", error)
        }
    }
}
