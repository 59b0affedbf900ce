/*
 * Implements many callback interfaces in one class. The constructor's kind value chooses which
 * branch a shared method runs. In reply, a message-channel answer is decoded into success, an
 * error built from the answer's fields, or a connection failure naming the channel. The outcome is
 * wrapped in Results and passed to the optional function. Other overrides create stores, a UI
 * executor, extractors and a keystore-backed cipher, or react to feature checks, and the companion
 * maps integer codes to fixed strings.
 */
package webview.channels

import appsettings.AppSettingsLoader
import features.FeatureGate

import media.LoadEventInfo
import media.MediaLoadData

import errors.ChannelErrors

import store.Store
import store.StoreFactory
import store.StoreSource
import store.Stores

import app.webbridge.ChromeClientBridge
import app.webbridge.WebBridgeException

import extractor.Extractor
import extractor.ExtractorsFactory

import altformat.AltFormatExtractor

import results.Results

import tasks.TaskRunner

import android.content.Context
import android.util.Log

import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor

import components.ComponentContainer
import components.ComponentFactory

import app.fensatix.FensaTix

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

import listeners.ListenerSet

import messaging.MessageChannel

import securestorage.CipherFactory
import securestorage.KeyCipher
import securestorage.KeystoreCipher

import tracking.TrackingFeature
import tracking.TrackingSettingsCallback

/**
 * One kind value, fixed at construction, selects the branch in invoke, reply, createExtractors and
 * onChecked; the other overrides ignore kind and behave the same for every instance.
 */
@Suppress("UNCHECKED_CAST", "RedundantLambdaArrow", "RedundantSemicolon")
class ChannelHandler(@JvmField val kind: Int) : StoreFactory, MessageChannel.Reply<Any?>, ExtractorsFactory,
    TaskRunner.Listener, ComponentFactory<Any>, com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor<Context>, CipherFactory,
    FeatureGate.Callback, ListenerSet.Event<analytics.AnalyticsListener> {

    /** Gets the outcome of each reply, where the sender passed one. */
    private var function: Function1<*, *>? = null

    /**
     * Only instances built here can report replies; with the primary constructor function stays
     * null and deliver calls nothing.
     */
    constructor(kind: Int, function: Function1<*, *>) : this(kind) {
        this.function = function
    }

    /**
     * The analytics constructors keep none of their arguments; only the kind they pass on survives
     * (22, 23, 24 and 21), and invoke runs an empty branch for each of them.
     */
    constructor(eventTime: analytics.AnalyticsListener.EventTime, value: Int) : this(22)

    constructor(eventTime: analytics.AnalyticsListener.EventTime, value: Int, first: Long, second: Long) : this(23)

    constructor(eventTime: analytics.AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) : this(24)

    constructor(eventTime: analytics.AnalyticsListener.EventTime, flag: Boolean) : this(21)

    override fun invoke(listener: analytics.AnalyticsListener) {
        // These event kinds dispatch no callback to the listener.
        when (kind) {
            21 -> {
            }

            22 -> {
            }

            23 -> {
            }

            else -> {
            }
        }
    }

    /**
     * Delegates to Stores.create with the default options, whatever the kind.
     */
    override fun createStore(source: StoreSource): Store {
        return Stores.create(source, StoreFactory.Options.Default);
    }

    /**
     * The container argument is not read.
     */
    override fun create(container: ComponentContainer): Any {
        ExecutorsRegistrar.a;
        return UiExecutor.INSTANCE;
    }

    /**
     * Finishes the task whatever runner or flag is passed.
     */
    override fun onTaskDone(task: TaskRunner.Task, runner: TaskRunner, flag: Boolean) {
        task.finish();
    }

    /**
     * Kinds 3 to 7 differ only in the channel name reported when the reply is not a list, with
     * kind 7 also reading ChromeClientBridge.Defaults.hideCustomViewCode after delivery. Every
     * other kind falls to the else branch. Example: the reply listOf("E1", "bad input", null)
     * gives a WebBridgeException with code E1, message bad input and null details, delivered as a
     * failure.
     */
    override fun reply(reply: Any?) {
        when (kind) {
            3 -> {
                if (reply is List<*>) {
                    // A list of one element or fewer counts as success.
                    if (reply.size > 1) {
                        // The first three elements are cast to String, String and nullable String,
                        // so elements of other types throw ClassCastException here, before
                        // anything is delivered.
                        val code = reply[0] as String;
                        val message = reply[1] as String;
                        val details = reply[2] as String?;
                        val error = WebBridgeException(code, message, details);
                        // Results.failure wraps the exception, and deliver then boxes that value
                        // in a further Results.
                        deliver(Results.failure(error));
                    } else deliver(Unit);
                } else {
                    // A null or non-list reply means the channel gave no usable answer; the error
                    // carries the code channel-error and an empty details string.
                    deliver(ChannelErrors.connectionFailure("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.", ""));
                };
            }

            4 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String;
                        val message = reply[1] as String;
                        val details = reply[2] as String?;
                        val error = WebBridgeException(code, message, details);
                        deliver(Results.failure(error));
                    } else deliver(Unit);
                } else {
                    // Decodes the same way as kind 3; only the channel named on failure differs.
                    deliver(ChannelErrors.connectionFailure("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart'.", ""));
                };
            }

            5 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String;
                        val message = reply[1] as String;
                        val details = reply[2] as String?;
                        val error = WebBridgeException(code, message, details);
                        deliver(Results.failure(error));
                    } else deliver(Unit);
                } else {
                    deliver(ChannelErrors.connectionFailure("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PermissionRequest.pigeon_newInstance'.", ""));
                };
            }

            6 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String;
                        val message = reply[1] as String;
                        val details = reply[2] as String?;
                        val error = WebBridgeException(code, message, details);
                        deliver(Results.failure(error));
                    } else deliver(Unit);
                } else {
                    deliver(ChannelErrors.connectionFailure("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslError.pigeon_newInstance'.", ""));
                };
            }

            7 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String;
                        val message = reply[1] as String;
                        val details = reply[2] as String?;
                        val error = WebBridgeException(code, message, details);
                        deliver(Results.failure(error));
                        ChromeClientBridge.Defaults.hideCustomViewCode;
                    } else {
                        deliver(Unit);
                        ChromeClientBridge.Defaults.hideCustomViewCode;
                    }
                } else {
                    // Kind 7 reads hideCustomViewCode in all three outcomes, after deliver has
                    // run.
                    deliver(ChannelErrors.connectionFailure("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onHideCustomView'.", ""));
                    ChromeClientBridge.Defaults.hideCustomViewCode;
                };
            }

            else -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String;
                        val message = reply[1] as String;
                        val details = reply[2] as String?;
                        val error = WebBridgeException(code, message, details);
                        deliver(Results.failure(error));
                    } else deliver(Unit);
                } else {
                    // Because this is the default branch, any kind outside 3 to 7 reports the
                    // WebViewFeature channel name on failure.
                    deliver(ChannelErrors.connectionFailure("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewFeature.pigeon_newInstance'.", ""));
                };
            }
        }
    }

    /** Hands a reply's outcome to [function], boxed as a Result. */
    private fun deliver(value: Any?) = (function as ((Any?) -> Any?)?)?.invoke(Results(value))

    /**
     * Kind 10 yields a single AltFormatExtractor, and every other kind a single
     * MainFormatExtractor; the array is new on each call.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            10 -> arrayOf<Extractor>(AltFormatExtractor())
            else -> arrayOf<Extractor>(mainformat.MainFormatExtractor())
        }
    }

    override fun extract(context: Context): String {
        // Returns the target SDK version as decimal text, so 34 becomes "34", or an empty string
        // when getApplicationInfo gives null.
        return context.getApplicationInfo()?.let { it.targetSdkVersion.toString() } ?: "";
    }

    override fun onChecked(enabled: Boolean) {
        // Nothing happens when enabled is false, whatever the kind.
        when (kind) {
            17 -> {
                if (enabled) {
                    TrackingFeature.state;
                    // Skipped entirely once FensaTix has marked TrackingFeature as crashing, so
                    // a failure here is not retried.
                    if (!FensaTix.isObjectCrashing(TrackingFeature::class.java)) {
                        try {
                            // The callback is added before load so that it is already registered
                            // when the settings load runs.
                            val callback = TrackingSettingsCallback();
                            AppSettingsLoader.callbacks.add(callback);
                            AppSettingsLoader.load();
                        } catch (e: Throwable) {
                            // Any Throwable, not only exceptions, is passed to
                            // FensaTix.handleThrowable with TrackingFeature as the owner, so it
                            // never propagates out of onChecked.
                            FensaTix.handleThrowable(TrackingFeature::class.java, e);
                        }
                    }
                }
            }

            else -> {
                if (enabled) {
                    // Every kind other than 17 shares this branch.
                    features.FeatureInitializer.enable();
                }
            }
        }
    }

    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, NoSuchProviderException::class, UnrecoverableKeyException::class,
        CertificateException::class
    )
    override fun createProvider(context: Context): KeyCipher {
        return KeystoreCipher(context);
    }

    companion object {
        @JvmStatic
        fun audienceKey(value: Int): String? = when (value) {
            1 -> null
            2 -> "only_me"
            3 -> "friends"
            4 -> "everyone"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun eventParamName(value: Int): String = when (value) {
            1 -> "value"
            2 -> "event_time"
            3 -> "event_name"
            4 -> "content_ids"
            5 -> "contents"
            6 -> "content_type"
            7 -> "description"
            8 -> "level"
            9 -> "max_rating_value"
            10 -> "num_items"
            11 -> "payment_info_available"
            12 -> "registration_method"
            13 -> "search_string"
            14 -> "success"
            15 -> "order_id"
            16 -> "ad_type"
            17 -> "currency"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun audienceEnumName(value: Int): String = when (value) {
            1 -> "NONE"
            2 -> "ONLY_ME"
            3 -> "FRIENDS"
            4 -> "EVERYONE"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun logError(prefix: StringBuilder, message: String, tag: String) {
            // Appends to the caller's builder, so the builder still holds the message afterwards;
            // the combined text is logged at error level under tag.
            prefix.append(message);
            val text = prefix.toString();
            Log.e(tag, text);
        }
    }

}
