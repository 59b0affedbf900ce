/*
 * Serves as one object behind several callback interfaces: a channel reply decoder, a tree-node
 * dispatcher, an HMAC primitive constructor, an executor factory, a feature-check callback and a
 * listener event. Only reply depends on type, which picks the channel name used in its connection
 * error; every reply is turned into a Result and passed to the optional callback through deliver.
 * The other interface methods ignore both type and callback. onChecked starts an asynchronous
 * settings request when its feature is enabled, and the companion holds small map, string and
 * Parcel helpers.
 */
package app.background

import android.os.Parcel

import app.webbridge.WebBridgeException

import bridge.ErrorFactory

import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsCallback

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.google.crypto.tink.Key
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.mac.HmacKey
import com.google.firebase.concurrent.ExecutorsRegistrar

import listeners.ListenerSet

import components.ComponentLookup
import components.InstanceFactory

import fips.FipsSupport

import java.security.GeneralSecurityException
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

import kotlin.jvm.functions.Function1

import mac.HmacPrimitive

import messaging.MessageChannel

import model.ModelValue

import network.HttpMethod
import network.LoggingBehavior

import org.json.JSONException

import outcome.ResultFactory

import sdkinternal.DebugLogger
import features.FeatureGate as FeatureChecker

import store.StoreEntry

import tree.TreeNode

class PigeonChannelHandler : MessageChannel.Reply<Any?>, TreeNode.Dispatcher, PrimitiveConstructor.PrimitiveConstructionFunction, InstanceFactory<Any>,
    FeatureChecker.Callback, ListenerSet.Event<Any?> {

    /**
     * Read only by reply: 3, 4, 5 and 6 each name one channel in the connection error, and every
     * other value, including 15 and 16 from the builder constructors, falls to the last branch.
     */
    @JvmField
    val type: Int

    /**
     * With no callback, deliver does nothing, so replies are decoded and then discarded.
     */
    constructor(type: Int) {
        this.type = type
    }

    /** Gets the outcome of each reply, where the sender passed one. */
    private var callback: Function1<*, *>? = null

    constructor(type: Int, callback: Function1<*, *>?) {
        this.type = type
        this.callback = callback
    }

    /**
     * Only the type is recorded; the builder and value are not stored.
     */
    constructor(builder: StoreEntry.Builder?, value: ModelValue?) {
        this.type = 15
    }

    /**
     * Sets type 16; neither argument is kept.
     */
    constructor(builder: StoreEntry.Builder?, flag: Boolean) {
        this.type = 16
    }

    /**
     * The key must be an HmacKey or the cast throws ClassCastException. The primitive is built
     * first and then dropped if the BoringCrypto compatibility check fails, so callers get
     * GeneralSecurityException instead of a primitive.
     */
    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: Key): Any {
        key as HmacKey
        val primitive = HmacPrimitive(key)
        if (!FipsSupport.Compatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) throw GeneralSecurityException(
            "Can not use HMAC in FIPS-mode, as BoringCrypto module is not available."
        )
        return primitive
    }

    /**
     * The lookup is not used; the same registrar field is read on every call, and the cast fails
     * if it holds anything other than a ScheduledExecutorService.
     */
    override fun create(container: ComponentLookup): Any {
        return ExecutorsRegistrar.c.get() as ScheduledExecutorService
    }

    override fun dispatchResult(
        listener: TreeNode.Listener,
        node: TreeNode,
        flag: Boolean,
    ) {
        // The flag is ignored; the listener is notified of the node regardless.
        listener.onNode(node)
    }

    /**
     * All branches decode alike and differ only in the channel named when the reply is not a list.
     * A list of more than one element is an error triple and gives a failure Result; any shorter
     * list, including an empty one, gives success with Unit. For example ["bad-arg", "Missing id",
     * null] yields a WebBridgeException with code "bad-arg", message "Missing id" and null
     * details, while [] yields Unit.
     */
    override fun reply(message: Any?) {
        when (type) {
            3 ->
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?

                        deliver(ResultFactory.failure(
                            WebBridgeException(
                                code,
                                errorMessage,
                                details,
                            )
                        ))
                    } else deliver(Unit)
                } else {
                    // A null or non-list reply means the message never reached the other side; it
                    // is reported as "channel-error" with empty details.
                    deliver(ErrorFactory.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.",
                        "",
                    ))
                }

            4 ->
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?

                        deliver(ResultFactory.failure(
                            WebBridgeException(
                                code,
                                errorMessage,
                                details,
                            )
                        ))
                    } else deliver(Unit)
                } else {
                    deliver(ErrorFactory.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.",
                        "",
                    ))
                }

            5 ->
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?

                        deliver(ResultFactory.failure(
                            WebBridgeException(
                                code,
                                errorMessage,
                                details,
                            )
                        ))
                    } else deliver(Unit)
                } else {
                    deliver(ErrorFactory.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage'.",
                        "",
                    ))
                }

            6 ->
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?

                        deliver(ResultFactory.failure(
                            WebBridgeException(
                                code,
                                errorMessage,
                                details,
                            )
                        ))
                    } else deliver(Unit)
                } else {
                    deliver(ErrorFactory.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onGeolocationPermissionsHidePrompt'.",
                        "",
                    ))
                }

            else ->
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val errorMessage = message[1] as String
                        val details = message[2] as String?

                        deliver(ResultFactory.failure(
                            WebBridgeException(
                                code,
                                errorMessage,
                                details,
                            )
                        ))
                    } else deliver(Unit)
                } else {
                    deliver(ErrorFactory.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.",
                        "",
                    ))
                }
        }
    }

    /** Hands a reply's outcome to [callback], boxed as a Result. */
    @Suppress("UNCHECKED_CAST")
    private fun deliver(value: Any?) = (callback as ((Any?) -> Any?)?)?.invoke(ResultFactory(value))

    companion object {

        // Returns a new mutable HashMap holding exactly one entry; a null key or value is stored
        // as given.
        @JvmStatic
        fun singletonMap(key: String?, value: String?): HashMap<String?, String?> {
            val map = HashMap<String?, String?>()
            map[key] = value
            return map
        }

        // For first 2, second 5, prefix "v" and separator "." the result is "v2.5".
        @JvmStatic
        fun joinWithInts(first: Int, second: Int, prefix: String?, separator: String?): String {
            return StringBuilder(prefix)
                .append(first)
                .append(separator)
                .append(second)
                .toString()
        }

        // Writes two ints in order, flags first; a null value throws NullPointerException after
        // the flags int is already in the parcel.
        @JvmStatic
        fun writeInteger(parcel: Parcel, flags: Int, value: Int?) {
            parcel.writeInt(flags)
            parcel.writeInt(value!!)
        }

        // The boolean is written as an int, 1 for true and 0 for false, after the flags int; a
        // null value fails the same way as in writeInteger.
        @JvmStatic
        fun writeBoolean(parcel: Parcel, flags: Int, value: Boolean?) {
            parcel.writeInt(flags)
            parcel.writeInt(if (value!!) 1 else 0)
        }
    }

    /**
     * False does nothing. When true, a GET request for the current application id's
     * cloudbridge_settings path is built with SettingsCallback handling the response, logged under
     * the app-events behavior and run asynchronously; a JSONException while building is logged
     * with its stack trace instead of propagating.
     */
    override fun onChecked(enabled: Boolean) {
        if (enabled) {
            val loggingBehavior = LoggingBehavior.APP_EVENTS

            try {
                val callback = SettingsCallback()
                val request = GraphRequest(
                    null,
                    FacebookSdk.getApplicationId() + "/cloudbridge_settings",
                    null,
                    HttpMethod.GET,
                    callback,
                    32,
                )
                DebugLogger.Printer.log(
                    loggingBehavior,
                    CloudBridgeSettings.TAG as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                request.executeAsync()
            } catch (je: JSONException) {
                DebugLogger.Printer.log(
                    loggingBehavior,
                    CloudBridgeSettings.TAG as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    je.stackTraceToString()
                )
            }
        }
    }

    override fun invoke(value: Any?) {
        // The value is only checked to be a non-null entry.
        value as StoreEntry
    }
}
