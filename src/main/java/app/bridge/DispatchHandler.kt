/*
 * Implements several unrelated callback interfaces in one class, and most overrides switch on the
 * mode integer fixed at construction. Channel replies are sorted by shape. A List with more than
 * one entry becomes an error built from its first three entries, and a non-List becomes a
 * channel-error naming that mode's channel. When enabled is true, the feature callback does one of
 * three things, each guarded by FensaTix so that failures are routed to it. Mode 2 installs a
 * crash handler and uploads stored crash reports, mode 15 schedules ExecutorFeatureTask, and every
 * other mode starts OnceFeature.
 */
package app.bridge

import android.util.Log
import app.fensatix.FensaTix
import app.pigeon.ChannelErrors
import app.webbridge.WebBridgeException
import com.stripe.android.core.frauddetection.FraudDetectionEnabledProvider
import com.stripe.android.financialconnections.utils.FinancialConnectionsFraudDetectionRepositoryFactoryKt
import features.ExecutorFeature
import features.ExecutorFeatureTask
import features.FeatureManager
import features.OnceFeature
import instrument.CrashHandler
import instrument.CrashReportFileFilter
import instrument.ExceptionAnalyzer
import instrument.InstrumentData
import instrument.InstrumentUtility
import instrument.ReportUploadCallback
import instrument.ThreadCheckHandler
import org.json.JSONException
import org.json.JSONObject
import sdkinternal.Utility
import sdkinternal.Validate
import webview.PigeonApiWebChromeClient
import webview.PigeonApiWebViewClient

/**
 * mode is never reassigned, so an instance takes the same branch in every override for its whole
 * life. The same number means different things in different overrides: mode 2 matters only to
 * onChecked, mode 4 only to reply.
 */
class DispatchHandler(val mode: Int) : extractor.ExtractorsFactory, FeatureManager.Callback, listeners.ListenerSet.Event<Any?>, extractor.Mp3Extractor.FramePredicate, messaging.MessageChannel.Reply<Any?>, extractor.Id3Decoder.FramePredicate, FraudDetectionEnabledProvider {

    /**
     * The function argument is discarded and only mode is kept.
     */
    constructor(mode: Int, function: Function1<*, *>) : this(mode)

    /**
     * eventTime and value are discarded, so the result behaves exactly like DispatchHandler(mode).
     */
    constructor(eventTime: analytics.AnalyticsListener.EventTime, value: Any?, mode: Int) : this(mode)

    // Accepts COMM and MLLT frames, or their three-letter forms in version 2
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
            id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
    }

    /**
     * Builds a new one-element array on each call from extractor.b_2(), and mode plays no part.
     */
    override fun createExtractors(): Array<extractor.Extractor> = arrayOf(extractor.b_2())

    /**
     * A List reply with more than one entry is read as an error triple (code, message, details)
     * and passed to Result.failure. Any other List is ignored. A non-List reply reports "channel-error"
     * with the name of the channel for that mode.
     */
    override fun reply(reply: Any?) {
        // Modes 4, 5 and 6 each name their own channel in the error text. Every other mode,
        // including 0, falls to the else branch, which names the WebViewClient request-error
        // channel.
        when (mode) {
            4 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        // The first two entries are cast to String and the third to String?, so
                        // entries of other types throw ClassCastException. For example,
                        // listOf("E1", "bad", null) gives code "E1", message "bad" and null
                        // details.
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        Result.failure<Unit>(WebBridgeException(code, message, details))
                    }
                } else {
                    // A null reply is not a List, so null also lands here and produces the
                    // channel-error.
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslCertificate.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            // In mode 5, unlike modes 4 and 6, PigeonApiWebChromeClient.Completion.INSTANCE is evaluated on every path after the
            // reply is handled.
            5 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        Result.failure<Unit>(WebBridgeException(code, message, details))
                        PigeonApiWebChromeClient.Completion.INSTANCE
                    } else {
                        // A List with zero or one entries, such as an empty list, is taken as a
                        // successful reply and produces no error.
                        PigeonApiWebChromeClient.Completion.INSTANCE
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onPermissionRequest'.",
                        ""
                    )
                    PigeonApiWebChromeClient.Completion.INSTANCE
                }
            }
            // Follows the same shape rules as mode 4; only the channel named in the error text
            // differs.
            6 -> {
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
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            else -> {
                // The default mode evaluates PigeonApiWebViewClient.RequestErrorCompatCompletion.INSTANCE on every path, the same way mode 5
                // evaluates its value.
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        Result.failure<Unit>(WebBridgeException(code, message, details))
                        PigeonApiWebViewClient.RequestErrorCompatCompletion.INSTANCE
                    } else {
                        PigeonApiWebViewClient.RequestErrorCompatCompletion.INSTANCE
                    }
                } else {
                    // A null reply reaches this branch as well.
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat'.",
                        ""
                    )
                    PigeonApiWebViewClient.RequestErrorCompatCompletion.INSTANCE
                }
            }
        }
    }

    /**
     * Every branch returns without effect when enabled is false, whatever the mode.
     */
    override fun onChecked(enabled: Boolean) {
        when (mode) {
            2 -> if (enabled) {
                // Holding CrashHandler.lock makes the null check of CrashHandler.instance and its
                // assignment one step, so two calls through this method cannot both see null and
                // install a handler.
                synchronized(CrashHandler.lock) {
                    // Saved reports are sent before the install check, so they go out on every
                    // call with auto-logging on, even when a handler is already installed.
                    if (com.facebook.UserSettingsManager.getAutoLogAppEventsEnabled()) CrashHandler.SavedReports.send()
                    if (CrashHandler.instance != null) {
                        Log.w("K5.c", "Already enabled!")
                    } else {
                        // The previous default handler is passed to the CrashHandler constructor
                        // before the new handler replaces it as the process-wide default.
                        val old = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = CrashHandler(old)
                        CrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.FensaTix)) {
                    ExceptionAnalyzer.enabled = true
                    if (com.facebook.UserSettingsManager.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                        val reportDir = InstrumentUtility.getInstrumentReportDir()
                        // A null report directory yields an empty array, so the loop below runs
                        // zero times.
                        val files = reportDir?.listFiles(CrashReportFileFilter()) ?: emptyArray()
                        val requests = ArrayList<com.facebook.GraphRequest>()
                        for (file in files) {
                            // Each valid file becomes one GraphRequest that posts the report text
                            // under crash_shield to the application's instruments path.
                            val report = InstrumentData.Builder.load(file)
                            // Only reports for which report.isValid() returns true are turned into
                            // requests.
                            if (report.isValid()) {
                                val params = JSONObject()
                                try {
                                    // A JSONException from put skips only this report, and the
                                    // loop continues with the next file.
                                    params.put("crash_shield", report.toString())
                                    requests.add(
                                        com.facebook.GraphRequest.Companion.newPostRequest(
                                            null,
                                            String.format("%s/instruments", com.facebook.FacebookSdk.getApplicationId()),
                                            params,
                                            ReportUploadCallback(report, 0)
                                        )
                                    )
                                } catch (e: JSONException) { }
                            }
                        }
                        // When no report is valid, no batch is built and nothing is sent.
                        if (!requests.isEmpty()) {
                            val batch = com.facebook.GraphRequestBatch(requests)
                            Validate.notEmptyAndContainsNoNulls(batch)
                            // The batch runs on the SDK executor with an empty varargs array, so
                            // this method returns without waiting for the upload.
                            com.facebook.GraphRequestAsyncTask(batch).executeOnExecutor(
                                com.facebook.FacebookSdk.getExecutor(),
                                *arrayOfNulls<Void>(0)
                            )
                        }
                    }
                    // This flag is set whenever FensaTix is enabled, whether or not any upload
                    // happened.
                    FensaTix.enabled = true
                }
                // ThreadCheck is tested separately from FensaTix, so its flag can be set even when
                // FensaTix is off.
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) ThreadCheckHandler.enabled = true
            }
            15 -> if (enabled) {
                // The work is skipped when FensaTix.isObjectCrashing returns true for this class.
                if (!FensaTix.isObjectCrashing(ExecutorFeature::class.java)) {
                    try {
                        // Exceptions thrown while scheduling are swallowed here. Only other
                        // Throwables reach FensaTix.handleThrowable.
                        try {
                            com.facebook.FacebookSdk.getExecutor().execute(ExecutorFeatureTask())
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        // The Throwable is attributed to ExecutorFeature, the same class whose
                        // crash status gates this branch.
                        FensaTix.handleThrowable(ExecutorFeature::class.java, e)
                    }
                }
            }
            else -> if (enabled) {
                // The crash check is per class: OnceFeature here, ExecutorFeature in mode 15.
                if (!FensaTix.isObjectCrashing(OnceFeature::class.java)) {
                    try {
                        // The flag is set before start() runs, so it stays true even if that call
                        // throws.
                        OnceFeature.enabled = true
                        OnceFeature.INSTANCE.start()
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(OnceFeature::class.java, e)
                    }
                }
            }
        }
    }

    /**
     * An argument that is not an analytics.AnalyticsListener throws ClassCastException. Every mode then does the same
     * thing.
     */
    override fun invoke(listener: Any?) {
        val analyticsListener = listener as analytics.AnalyticsListener
        when (mode) {
            18 -> analyticsListener.javaClass
            else -> analyticsListener.javaClass
        }
    }

    /**
     * Returns the result of FinancialConnectionsFraudDetectionRepositoryFactoryKt.a() unchanged,
     * whatever the mode.
     */
    override fun provideFraudDetectionEnabled(): Boolean {
        return FinancialConnectionsFraudDetectionRepositoryFactoryKt.a()
    }

    companion object {
        /**
         * Maps 1 and 2 to lowercase platform names. Any other value throws NullPointerException
         * instead of returning null.
         */
        @JvmStatic fun platformName(platform: Int) = platform.let { when(it) { 1->"facebook"; 2->"instagram"; else->throw NullPointerException() } }
        /**
         * Computes base + t * (a - b). For example, a=3, b=1, t=0.5, base=10 gives 11.
         */
        @JvmStatic fun lerp(a: Float, b: Float, t: Float, base: Float) = base + t * (a - b)
        /**
         * Integer division truncates, and the quotient is added twice: n=7, d=2, a=1 gives 1 + 3 +
         * 3 = 7. A d of 0 throws ArithmeticException.
         */
        @JvmStatic fun addQuotientTwice(n: Int, d: Int, a: Int) = a + n/d + n/d
        /**
         * The number goes after the text: n=5 with text "id" gives "id5".
         */
        @JvmStatic fun appendInt(n: Int, text: String) = text + n
        /**
         * Appends to the caller's builder and returns all of its contents, so earlier text is
         * included: sb "x", n=4, c=';' gives "x4;".
         */
        @JvmStatic fun appendIntAndChar(sb: StringBuilder, n: Int, c: Char) = (sb.append(n).append(c)).toString()
        /**
         * The tag is the last parameter. The logged text is prefix followed directly by msg.
         */
        @JvmStatic fun logError(prefix: String, msg: String, tag: String) { Log.e(tag, prefix + msg) }
        /**
         * Mutates sb in place and returns nothing; the four strings are joined with no separator.
         */
        @JvmStatic fun appendAll(sb: StringBuilder, a: String, b: String, c: String, d: String) {
            sb.append(a).append(b).append(c).append(d)
        }
    }
}
