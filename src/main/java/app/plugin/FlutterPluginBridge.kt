/*
 * A single class serves as the callback for several libraries: text selection, message-channel
 * replies, fraud detection, version extraction, cipher creation, feature checks, listener events
 * and extractors. Its constructors only choose kind, and kind matters only in onChecked and
 * invoke. The companion object holds small stateless helpers for logging, rounding, data-category
 * names and rotation conversion.
 */
package app.plugin

import android.content.Context
import android.content.pm.ApplicationInfo
import app.bridge.DispatchHandler
import app.compose.IntEnums
import app.compose.PigeonMessageHandler
import app.fensatix.FensaTix
import app.webbridge.PigeonError
import app.webbridge.WebResourceErrorApi
import app.webbridge.WebViewHost
import com.facebook.FacebookSdk
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.stripe.android.PaymentsFraudDetectionDataRepositoryFactoryKt
import com.stripe.android.core.frauddetection.FraudDetectionEnabledProvider
import features.FeatureSwitch
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import codec.DecoderReuseEvaluation
import extractor.ExtractorsFactory
import features.FeatureManager
import geometry.Rect
import listeners.ListenerSet
import messaging.MessageChannel
import player.ClickTarget
import securestorage.CipherFactory
import securestorage.KeyCipher
import securestorage.KeystoreCipher
import selection.Selection
import selection.SelectionAdjustment
import selection.SelectionAdjustmentKt
import selection.SingleSelectionLayout
import text.TextInclusionStrategy

// One class serves several callback interfaces; kind selects the behaviour where they overlap.
class FlutterPluginBridge(val kind: Int) : SelectionAdjustment, MessageChannel.Reply<Any>, TextInclusionStrategy, FraudDetectionEnabledProvider,
    LibraryVersionComponent.VersionExtractor<Context>, CipherFactory, FeatureManager.Callback, ListenerSet.Event<Any>, ExtractorsFactory {

    /**
     * The API argument is discarded; this instance gets kind 4.
     */
    constructor(api: WebResourceErrorApi) : this(4)

    /**
     * Only kind is kept; source and payload are dropped.
     */
    constructor(source: analytics.AnalyticsListener.EventTime, payload: Any?, kind: Int) : this(kind)

    /**
     * Every argument is dropped and kind is fixed at 18.
     */
    constructor(source: analytics.AnalyticsListener.EventTime, payload: media.Format, details: DecoderReuseEvaluation) : this(18)

    /**
     * Expands the selection so that it covers whole paragraphs.
     */
    override fun adjust(layout: SingleSelectionLayout): Selection {
        return SelectionAdjustmentKt.adjustToBoundaries(layout, SelectionAdjustment.Boundaries.Paragraph.boundary)
    }

    /**
     * Text counts as included if its bounds overlap the area at all, not only if it lies fully
     * inside.
     */
    override fun isIncluded(textBounds: Rect, area: Rect): Boolean {
        return textBounds.overlaps(area)
    }

    /**
     * A list reply with more than one element is read as code, message and details, then reported
     * as a PigeonError. Lists with zero or one element are ignored. Any non-list reply, null
     * included, is reported as a channel error.
     */
    override fun reply(reply: Any?) {
        if (reply is List<*>) {
            if (reply.size > 1) {
                val code = reply[0] as String
                val message = reply[1] as String
                val details = reply[2] as String?
                WebViewHost.reportError(PigeonError(code, message, details))
            }
        } else {
            WebViewHost.reportError(PigeonMessageHandler.sendError(
                "channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance'.",
                ""
            ).exception)
        }
    }

    /**
     * Returns exactly one extractor on each call.
     */
    override fun createExtractors(): Array<extractor.Extractor> {
        return arrayOf<extractor.Extractor>(extractor.c_2())
    }

    /**
     * Gives minSdkVersion as a decimal string, such as "21", or the empty string when the context
     * has no application info.
     */
    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    /**
     * When enabled is false, neither branch does anything. Every kind except 12 takes the
     * FeatureSwitch path.
     */
    override fun onChecked(enabled: Boolean) {
        when (kind) {
            // Kind 12 only ever sets FacebookSdk.n; passing false never clears it.
            12 -> {
                if (enabled) {
                    FacebookSdk.n = true
                }
            }
            else -> {
                if (enabled) {
                    // Once FeatureSwitch's class is recorded as crashing, later calls skip the set; a
                    // throw here records it while the shield is enabled.
                    if (!FensaTix.isObjectCrashing(FeatureSwitch::class.java)) {
                        try {
                            FeatureSwitch.enabled.set(true)
                        } catch (e: Throwable) {
                            FensaTix.handleThrowable(FeatureSwitch::class.java, e)
                        }
                    }
                }
            }
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * The declared exceptions let Java callers catch the failures of keystore-backed cipher setup.
     */
    override fun createProvider(context: Context): KeyCipher {
        return KeystoreCipher(context)
    }

    /**
     * Nothing is called on the listener. Each branch only casts it, so a listener of the wrong
     * type throws ClassCastException. Kind 17, kind 18 and every other kind apart from 16 share
     * the AnalyticsListener cast.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            16 -> listener as ClickTarget.Listener
            17 -> listener as analytics.AnalyticsListener
            18 -> listener as analytics.AnalyticsListener
            else -> listener as analytics.AnalyticsListener
        }
    }

    /**
     * Passes straight through to the Stripe helper's answer.
     */
    override fun provideFraudDetectionEnabled(): Boolean {
        return PaymentsFraudDetectionDataRepositoryFactoryKt.a()
    }

    companion object {

        @JvmStatic
        fun logError(prefix: String, message: String, tag: String) {
            // The tag goes first, and the message is the prefix followed directly by the text,
            // with no separator.
            media.Log.error(tag, StringBuilder(prefix).append(message).toString())
        }

        @JvmStatic
        fun roundScaled(value: Float, offset: Float, scale: Float): Int {
            // Adds the offset before scaling, then rounds half up. For example, (1.2 + 0.3) × 2 =
            // 3.0 gives 3, and (0.25 + 0) × 2 = 0.5 gives 1.
            return Math.round((value + offset) * scale)
        }

        @JvmStatic
        fun describeDataCategory(category: Int): String {
            // Codes 1 to 4 map to their names. Any other code returns the four-letter string
            // "null", not a null reference.
            return when (category) {
                1 -> "USER_DATA"
                2 -> "APP_DATA"
                3 -> "CUSTOM_DATA"
                4 -> "CUSTOM_EVENTS"
                else -> "null"
            }
        }

        @JvmStatic
        fun toRotationDegrees(rotation: Int): Int {
            // Rotation codes 1 to 4 map to 0, 90, 180 and 270 degrees. Any other code falls out of
            // the when and throws NullPointerException.
            when (rotation) {
                1 -> return 0
                2 -> return 90
                3 -> return 180
                4 -> return 270
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun fromRotationDegrees(degrees: Int): Int {
            // Tests each value from IntEnums.values(4) through toRotationDegrees and returns the
            // first match. For example, 270 gives back 4 when 4 is among those values. Degrees
            // with no match, such as 45, throw IllegalArgumentException.
            for (rotation in IntEnums.values(4)) {
                if (toRotationDegrees(rotation) == degrees) return rotation
            }
            throw IllegalArgumentException(
                DispatchHandler.appendInt(
                    degrees,
                    "Invalid rotation degrees specified: "
                )
            )
        }

        @JvmStatic
        fun concatThree(first: String, second: String, third: String): String {
            return first + second + third
        }

        @JvmStatic
        fun newStringBuilder(first: String, second: String): StringBuilder {
            // Both arguments are ignored; the builder starts empty.
            return StringBuilder()
        }

        @JvmStatic
        fun appendPair(
            sb: StringBuilder,
            first: Boolean,
            separator: String,
            second: Boolean,
            comma: String
        ) {
            // Writes into the caller's builder and returns nothing. For example, true, "=", false,
            // "," appends "true=false,".
            sb.append(first).append(separator).append(second).append(comma)
        }
    }
}
