/*
 * Bundles several unrelated callbacks in one class: shutting down an executor, turning a pigeon
 * channel reply into a Result for a stored callback, supplying extractor and component factories,
 * reading the app's installer package name, and reacting to a feature check. The companion object
 * holds static helpers for request codes, string building, colour maps, logging and failing
 * assertions. Only the two-argument constructor sets the callback; with any other constructor
 * reply() computes its outcome but hands it to no one.
 */
package app.layout

import analytics.AnalyticsListener
import android.content.Context
import android.graphics.Color
import app.compose.RequestCodes
import com.google.android.gms.internal.ads.zzgwl
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.stripe.android.core.exception.StripeException
import com.stripe.android.core.frauddetection.FraudDetectionErrorReporter
import com.stripe.android.financialconnections.utils.FinancialConnectionsFraudDetectionRepositoryFactoryKt
import components.Component
import components.ContextComponentFactory as ComponentFactory
import components.ComponentOptions
import components.ContextComponent
import app.fensatix.FensaTix
import diagnostics.Assertions
import extractor.Extractor
import extractor.ExtractorsFactory
import formats.FormatExtractor
import media.Consumer
import listeners.ListenerSet
import media.Log
import messaging.MessageChannel
import pigeon.FlutterError
import runtime.ComposerImpl
import sdkutil.BackgroundTasks
import features.FeatureGate as FeatureCheck
import sdkutil.SdkState
import tracking.EnableTask
import tracking.EventTracker
import unnamed.ChannelFailures
import java.util.HashMap
import java.util.concurrent.ExecutorService

/**
 * Adapter that implements many single-method callback interfaces at once. `selector` picks the
 * behaviour in reply() and onChecked(); the other overrides ignore it.
 */
class ConfigAdapter(@JvmField val selector: Int) : Consumer, MessageChannel.Reply<Any?>, FraudDetectionErrorReporter,
    LibraryVersionComponent.VersionExtractor<Context>, ComponentFactory, ExtractorsFactory, FeatureCheck.Callback,
    ListenerSet.Event<Any?> {
    /** Gets the outcome of each reply, where the sender passed one. */
    private var callback: ((Any?) -> Unit)? = null

    constructor(
        selector: Int,
        callback: (Any?) -> Unit
    ) : this(selector) {
        this.callback = callback
    }

    /**
     * Delegates with selector 20, which matches neither 17 in onChecked nor 3 to 7 in reply, so
     * both take their default branches.
     */
    constructor(eventTime: AnalyticsListener.EventTime, i: Int) : this(20) {

    }

    constructor(eventTime: AnalyticsListener.EventTime, firstValue: Any?, secondValue: Any?, selector: Int) : this(selector) {

    }

    companion object {

        @JvmStatic
        fun requestCodeFor(offset: Int): Int {
            // SdkState is initialised before the callback request code offset is read.
            SdkState.ensureInitialized()
            val callbackOffset = com.facebook.FacebookSdk.callbackRequestCodeOffset
            // Example: if RequestCodes.offsetOf(offset) gives 2 and the callback offset is 1000,
            // the result is 1002.
            return RequestCodes.offsetOf(offset) + callbackOffset
        }

        @JvmStatic
        fun encodedSizePlus(value: Int, extra: Int, extra2: Int): Int {
            return zzgwl.zzD(value) + extra + extra2
        }

        @JvmStatic
        fun noBranchMatched(composer: ComposerImpl, key: Int, flag: Boolean): NoWhenBranchMatchedException {
            // The exception is returned, not thrown, and the replace group opened here is not
            // closed in this method.
            composer.startReplaceGroup(key)
            composer.changed(flag)
            return NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun wrapLong(value: Long, prefix: String, suffix: String): StringBuilder {
            // Example: wrapLong(5, "(", ")") returns a builder holding "(5)", which callers can
            // keep appending to.
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun wrapInts(prefix: String, first: Int, second: Int, separator: String, suffix: String): StringBuilder {
            // Example: wrapInts("[", 1, 2, ",", "]") returns a builder holding "[1,2]".
            return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun putRgb(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
            // Color.rgb packs the three components with full alpha; an existing entry under the
            // same key is replaced.
            map.put(key, Color.rgb(red, green, blue))
        }

        @JvmStatic
        fun logWithNumber(value: Int, prefix: String, tag: String) {
            Log.warn(tag, StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun appendAndFail(builder: StringBuilder, value: Int, first: String, second: String, third: String) {
            // The caller's builder is changed before the failure, and the method never returns
            // normally: if Assertions.fail does not throw, the NullPointerException below does.
            builder.append(value)
            builder.append(first)
            builder.append(second)
            builder.append(third)
            Assertions.fail(builder.toString())
            throw NullPointerException()
        }
    }

    /**
     * Any value that is not an ExecutorService, null included, makes the cast throw before
     * anything is shut down.
     */
    override fun accept(value: Any?) {
        (value as ExecutorService).shutdown()
    }

    override fun reply(reply: Any?) {
        // Selectors 3 to 7 each name a specific pigeon channel in the error text; every other
        // selector uses the X509Certificate channel text.
        val connectionError = when (selector) {
            3 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'."
            4 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PrivateKey.pigeon_newInstance'."
            5 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslErrorHandler.pigeon_newInstance'."
            6 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance'."
            7 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'."
            else -> "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'."
        }
        // Only a List counts as an answer from the channel; anything else, null included, becomes
        // a channel-error failure carrying the selector's message and empty details.
        if (reply is List<*>) {
            run {

                val args: List<Any?> = reply

                // A list with more than one element is an error reply read as code, message and
                // optional details at indexes 0 to 2; an empty or one-element list reports success
                // with Unit.
                if (args.size > 1) {
                    val code = args[0] as String
                    val message = args[1] as String
                    val details = args[2] as String?
                    callback?.invoke(Result.failure<Unit>(FlutterError(code, message, details)))
                } else callback?.invoke(Result.success(Unit))
            }
        } else {
            callback?.invoke(ChannelFailures.create<Unit>(
                "channel-error",
                connectionError,
                ""
            ))
        }
    }

    override fun createExtractors(): Array<Extractor> {
        // Each call returns a new one-element array with a fresh FormatExtractor.
        return arrayOf<Extractor>(FormatExtractor())
    }

    override fun extract(context: Context): String {
        val packageManager = context.packageManager
        val packageName = context.packageName
        // The package manager gives null when no installer is recorded; then an empty string is
        // returned, otherwise the name goes through FirebaseCommonRegistrar.safeValue.
        val installerPackageName = packageManager.getInstallerPackageName(packageName)
        return if (installerPackageName != null) FirebaseCommonRegistrar.safeValue(installerPackageName) else ""
    }

    override fun onChecked(enabled: Boolean) {
        when (selector) {
            // Only a true check does anything: selector 17 sets FacebookSdk.p, and every other
            // selector schedules an EnableTask.
            17 -> if (enabled) {
                com.facebook.FacebookSdk.p = true
            }
            else -> if (enabled) {
                // The task is skipped while FensaTix marks EventTracker as crashing.
                if (!FensaTix.isObjectCrashing(EventTracker::class.java)) {
                    try {
                        BackgroundTasks.execute(EnableTask())
                    } catch (e: Throwable) {
                        // Any throwable from scheduling goes to FensaTix instead of reaching
                        // the caller.
                        FensaTix.handleThrowable(EventTracker::class.java, e)
                    }
                }
            }
        }
    }

    @Throws(Exception::class)
    override fun create(context: Context, options: ComponentOptions): Component {
        // Each call builds a new ContextComponent from the given context and options.
        return ContextComponent(context, options)
    }

    override fun invoke(o: Any?) {
        val listener: AnalyticsListener = o as AnalyticsListener
    }

    override fun reportFraudDetectionError(e: StripeException) {
        FinancialConnectionsFraudDetectionRepositoryFactoryKt.b(e)
    }
}
