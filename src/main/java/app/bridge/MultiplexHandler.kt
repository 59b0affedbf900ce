/*
 * Implements many unrelated callback interfaces in one class, choosing behaviour from the integer
 * kind. The secondary constructors throw away their arguments and keep only a kind, either passed
 * in or fixed at 22 to 25. Most overrides do fixed work: a reflective codec lookup, an event-store
 * query, blocklist loading, constant returns or no-ops. The companion object holds stateless
 * static helpers for parsing, hashing, string building, bundle access, composition and track
 * formats.
 */
package app.bridge

import app.compose.IntEnums
import app.pigeon.ChannelErrors
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import app.fensatix.FensaTix

import androidx.compose.runtime.Composer

import app.webbridge.WebBridgeException
import appevents.BlocklistManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import features.FeatureManager
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import com.google.gson.internal.ObjectConstructor
import sdkinternal.FetchedAppSettingsManager
import webview.PigeonApiWebChromeClient
import webview.PigeonApiWebViewClient

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Only construct() and reply() branch on kind; every other override behaves the same for all kinds.
 */
class MultiplexHandler(val kind: Int) : Continuation<Any?, Any?>, ObjectConstructor<Any?>, messaging.MessageChannel.Reply<Any?>, extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Sb.b_2,
    FeatureManager.Callback, scheduling.SQLiteEventStore.Function, listeners.ListenerSet.Event<Any?>, playback.DrmSessionManager.DrmSessionReference {

    /**
     * The function argument is not stored; only kind survives.
     */
    constructor(kind: Int, function: Function1<*, *>) : this(kind)

    /**
     * Kinds 22 to 25 match no case in construct or reply, so they take the else branches there.
     */
    constructor(eventTime: analytics.AnalyticsListener.EventTime, value: Int) : this(24)

    constructor(eventTime: analytics.AnalyticsListener.EventTime, data: callbacks.LoadData) : this(25)

    constructor(eventTime: analytics.AnalyticsListener.EventTime, mediaItem: media.MediaItem, value: Int) : this(22)

    constructor(eventTime: analytics.AnalyticsListener.EventTime, flag: Boolean, value: Int) : this(23)

    /**
     * Checks availability by calling the static isAvailable through reflection; a result other
     * than Boolean true yields null, while a missing class makes Class.forName throw.
     */
    override fun getConstructor(): Constructor<out extractor.Extractor>? {
        return if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null)
        ) {
            // The returned constructor takes a single int argument.
            Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(extractor.Extractor::class.java)
                .getConstructor(Integer.TYPE)
        } else {
            null
        }
    }

    /**
     * The join on events returns only transport contexts that have at least one event, with
     * distinct removing duplicates; the result is whatever tryWithCursor produces with
     * MultiplexFunction(19).
     */
    override fun apply(database: Any?): Any? {
        return scheduling.SQLiteEventStore.tryWithCursor(
            (database as SQLiteDatabase)
                .rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                ), MultiplexFunction(19)
        )
    }

    /**
     * Returns the suspension marker at once and does not use the continuation passed in.
     */
    override fun b(continuation: kotlin.coroutines.Continuation<Any?>): Any {
        return COROUTINE_SUSPENDED
    }

    override fun construct(): Any {
        return when (kind) {
            // For example kind 6 yields an empty ConcurrentHashMap, and kind 0 or 24 an empty
            // ArrayDeque.
            6 -> ConcurrentHashMap<Any, Any>()
            else -> ArrayDeque<Any>()
        }
    }

    /**
     * Each branch reads a list reply the same way and differs only in the channel named in its
     * error message.
     */
    override fun reply(reply: Any?) {
        when (kind) {
            8 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        // Index 0 is the code, 1 the message and 2 the nullable details; an
                        // element of another type makes the cast throw ClassCastException.
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        Result.failure<Unit>(WebBridgeException(code, message, details))
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            // Same handling as kind 8, for the permissions callback channel.
            9 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        Result.failure<Unit>(WebBridgeException(code, message, details))
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallback.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            // Same handling again, for the geolocation prompt channel.
            10 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        Result.failure<Unit>(WebBridgeException(code, message, details))
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onGeolocationPermissionsShowPrompt'.",
                        ""
                    )
                }
                PigeonApiWebChromeClient.Completion.INSTANCE
            }
            else -> {
                // Reached by every kind other than 8, 9 and 10, including 22 to 25.
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        Result.failure<Unit>(WebBridgeException(code, message, details))
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError'.",
                        ""
                    )
                }
                PigeonApiWebViewClient.RequestErrorCompletion.INSTANCE
            }
        }
    }

    /**
     * Does work only when enabled is true and BlocklistManager.enabled is still false. The flag becomes true only once
     * its blockedEvents or blockedParams is non-empty, so while both stay empty every call repeats the work.
     */
    override fun onChecked(enabled: Boolean) {
        if (enabled) {
            // A class flagged by FensaTix as crashing is skipped entirely.
            if (!FensaTix.isObjectCrashing(BlocklistManager::class.java)) {
                try {
                    if (!BlocklistManager.enabled) {
                        val manager = BlocklistManager.INSTANCE
                        if (!FensaTix.isObjectCrashing(manager)) {
                            try {
                                // A null settings result leaves the blocklist unchanged, so the
                                // flag below is computed from whatever lists already exist.
                                val settings = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false)
                                if (settings != null) {
                                    manager.loadBlocklist(settings.blocklist)
                                }
                            } catch (e: Throwable) {
                                // Exceptions in these try blocks go to FensaTix.handleThrowable instead of
                                // propagating.
                                FensaTix.handleThrowable(manager, e)
                            }
                        }
                        // For example, no blocked events and one blocked param sets enabled to
                        // true, which makes later calls skip the load.
                        BlocklistManager.enabled = !BlocklistManager.blockedEvents.isEmpty() || !BlocklistManager.blockedParams.isEmpty()
                    }
                } catch (e: Throwable) {
                    FensaTix.handleThrowable(BlocklistManager::class.java, e)
                }
            }
        }
    }

    /**
     * The cast still throws for null or for any argument that is not an analytics.AnalyticsListener.
     */
    override fun invoke(listener: Any?) {
        // None of these event kinds does anything with the listener
        listener as analytics.AnalyticsListener
    }

    /**
     * Does nothing; there is no held resource to free.
     */
    override fun release() {}

    /**
     * Ignores the task and always yields -1.
     */
    override fun then(task: Task<Any?>): Any? {
        return -1
    }

    companion object {
        @JvmStatic
        fun parseBrightness(s: String?): Int {
            // Value 1 maps to "Brightness.light" and 2 to "Brightness.dark", so "Brightness.dark"
            // returns 2; any other value throws NullPointerException before any further match is
            // tried.
            for (value in IntEnums.values(2)) {
                val name: String = if (value != 1) {
                    if (value != 2) {
                        throw NullPointerException()
                    }
                    "Brightness.dark"
                } else {
                    "Brightness.light"
                }
                if (name == s) {
                    return value
                }
            }
            // Reached when no name matches, including when s is null.
            throw NoSuchFieldException("No such Brightness: $s")
        }

        @JvmStatic
        fun hashStep(value: Float, hash: Int, multiplier: Int): Int {
            // Worked example: value 0f has hash code 0, so hash 5 and multiplier 31 give 155; Int
            // overflow wraps.
            return (value.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun multiplyAdd(value: Long, factor: Long, addend: Long, multiplier: Long): Long {
            // Worked example: (2 * 3 + 1) * 4 = 28; Long overflow wraps without error.
            return (value * factor + addend) * multiplier
        }

        @JvmStatic
        fun getBundleValueChecked(bundle: Bundle, bundleName: String, other: String?, otherName: String, key: String): Any? {
            // Each check throws with the given name when its value is null, before the bundle is
            // read.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, bundleName)
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(other, otherName)
            // Returns null when the key is absent.
            return bundle.get(key)
        }

        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            // Null arguments are appended as the text "null", and any content already in builder
            // is kept in the result.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun builderWithInt(number: Int, first: String?, second: String?, third: String?, fourth: String?): StringBuilder {
            // number is placed after third, e.g. ("a", "b", "c", 7, "d") gives "abc7d".
            return StringBuilder(first).append(second).append(third).append(number).append(fourth)
        }

        @JvmStatic
        fun singletonMap(key: String, value: Map<*, *>): Map<*, *> {
            // Returns a read-only map with exactly one entry.
            return mapOf(Pair(key, value))
        }

        @JvmStatic
        fun applyCompositeKeyHash(hash: Int, composer: Composer, key: Int, block: node.SetCompositeKeyHash) {
            // The hash is recorded as the remembered value before block is scheduled with key.
            composer.updateRememberedValue(hash)
            composer.apply(key, block)
        }

        @JvmStatic
        fun emitFormat(builder: media.Format.Builder, output: extractor.TrackOutput) {
            // Builds the Format from the builder and passes it straight to the track output.
            output.format(media.Format(builder))
        }
    }
}
