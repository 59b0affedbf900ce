/*
 * Like DispatchHandler, combines several callback interfaces in one class and picks behavior from
 * the constructor's mode. Some overrides ignore mode and return fixed results, while reply and
 * onChecked branch on it. Replies are sorted by shape into errors or channel-errors. When enabled
 * is true, the feature callback does one of two things. Mode 5 collects stored error reports and
 * uploads up to 1000 of them in ErrorReportComparator order. Other modes load the protected-mode
 * standard parameters into ProtectedModeManager, with FensaTix guarding each nested step.
 */
package app.bridge

import app.pigeon.ChannelErrors
import android.graphics.Bitmap
import android.view.View
import androidx.compose.animation.core.Easing
import app.fensatix.FensaTix
import app.webbridge.WebBridgeException
import appevents.ProtectedModeManager
import drawing.CanvasDrawScope
import features.FeatureManager
import instrument.ErrorReportComparator
import instrument.ErrorReportData
import instrument.ErrorReportsUploadCallback
import instrument.InstrumentUtility
import java.io.File
import java.io.IOException
import java.util.TreeSet
import com.google.gson.internal.ObjectConstructor
import org.json.JSONArray
import sdkinternal.FetchedAppSettingsManager
import sdkinternal.ReportFileFilter
import sdkinternal.Utility
import viewutil.ViewTraversal
import webview.PigeonApiWebChromeClient

/**
 * mode is never reassigned, so each instance keeps one behavior for its lifetime.
 */
class MessageHandler(val mode: Int) : Easing, FeatureManager.Callback, listeners.ListenerSet.Event<Any?>, ObjectConstructor<Any?>, messaging.MessageChannel.Reply<Any?>, ViewTraversal.ViewVisitor, extractor.ExtractorsFactory {

    /**
     * Both arguments are discarded, and mode is always 14, whatever the first Int is.
     */
    constructor(ignored: Int, time: Long, eventTime: analytics.AnalyticsListener.EventTime) : this(14)

    /**
     * The function argument is discarded and only mode is kept.
     */
    constructor(mode: Int, function: Function1<*, *>) : this(mode)

    /**
     * eventTime and value are discarded, leaving the same object as MessageHandler(mode).
     */
    constructor(eventTime: analytics.AnalyticsListener.EventTime, value: Any?, mode: Int) : this(mode)

    /**
     * The identity easing: 0.25 in gives 0.25 out, so an animation using it moves at constant
     * speed.
     */
    override fun transform(fraction: Float): Float = fraction

    /**
     * Each call builds a new, empty TreeSet, so callers never share an instance. Elements added
     * later must be mutually comparable, or the TreeSet throws.
     */
    override fun construct(): Any = TreeSet<Any>()

    /**
     * True only for a view that has focus or contains the focused view, as View.hasFocus defines
     * it.
     */
    override fun visit(view: View): Boolean = view.hasFocus()

    /**
     * Returns a new one-element array from extractor.y_2() on each call, independent of mode.
     */
    override fun createExtractors(): Array<extractor.Extractor> = arrayOf(extractor.y_2())

    /**
     * Replies are handled the same way as in DispatchHandler. Mode 7 also evaluates PigeonApiWebChromeClient.Completion.INSTANCE
     * on every path.
     */
    override fun reply(reply: Any?) {
        // Only mode 7 names the onShowCustomView channel; every other mode names the WebSettings
        // channel.
        when (mode) {
            7 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        // A code or message that is not a String throws ClassCastException here.
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        Result.failure<Unit>(WebBridgeException(code, message, details))
                        PigeonApiWebChromeClient.Completion.INSTANCE
                    } else {
                        PigeonApiWebChromeClient.Completion.INSTANCE
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onShowCustomView'.",
                        ""
                    )
                    PigeonApiWebChromeClient.Completion.INSTANCE
                }
            }
            else -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        Result.failure<Unit>(WebBridgeException(code, message, details))
                    }
                } else {
                    // A null reply also ends up in this branch.
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.",
                        ""
                    )
                }
            }
        }
    }

    /**
     * The cast is the only effect; modes 13, 14 and the default branch do the same thing.
     */
    override fun invoke(listener: Any?) {
        val analyticsListener = listener as analytics.AnalyticsListener
        when (mode) {
            13 -> analyticsListener.javaClass
            14 -> analyticsListener.javaClass
            else -> analyticsListener.javaClass
        }
    }

    /**
     * Each branch does nothing when enabled is false.
     */
    override fun onChecked(enabled: Boolean) {
        when (mode) {
            5 -> if (enabled) {
                if (com.facebook.UserSettingsManager.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {
                    val reportDir = InstrumentUtility.getInstrumentReportDir()
                    // Only files accepted by ReportFileFilter(1) are read, and a null directory
                    // gives an empty array.
                    val files: Array<File> = if (reportDir == null) emptyArray() else reportDir.listFiles(ReportFileFilter(1))
                    val errors = ArrayList<ErrorReportData>()
                    for (file in files) {
                        val err = ErrorReportData()
                        val name = file.name
                        err.filename = name
                        // The report is read by file name alone. When readFile returns null,
                        // neither field is filled from the file.
                        val json = InstrumentUtility.readFile(name)
                        if (json != null) {
                            // optLong supplies 0 when the key is absent, so a file that was read
                            // always gets a non-null timestamp. errorMessage then decides whether
                            // the report is kept.
                            err.timestamp = json.optLong("timestamp", 0L)
                            err.errorMessage = json.optString("error_message", null)
                        }
                        if (err.errorMessage != null && err.timestamp != null) {
                            errors.add(err)
                        }
                    }
                    // Sorting comes before the cut-off, so the reports kept are the first ones in
                    // ErrorReportComparator order.
                    errors.sortWith(ErrorReportComparator(0))
                    val array = JSONArray()
                    for (i in errors.indices) {
                        // At most 1000 reports go into the array: with 1500 valid files, indices 0
                        // to 999 are put and the rest are left out.
                        if (i >= 1000) break
                        array.put(errors[i])
                    }
                    // The callback receives the full sorted list, including any reports beyond the
                    // first 1000 that were not put in the array.
                    InstrumentUtility.sendReports("error_reports", array, ErrorReportsUploadCallback(errors))
                }
            }
            else -> if (enabled) {
                // FensaTix is checked against the class here and against INSTANCE below, so either
                // being marked as crashing skips its part of the work.
                if (!FensaTix.isObjectCrashing(ProtectedModeManager::class.java)) {
                    try {
                        // This runs only while enabled is false, so a non-empty result stops later calls
                        // from redoing the work.
                        if (!ProtectedModeManager.enabled) {
                            val instance = ProtectedModeManager.INSTANCE
                            if (!FensaTix.isObjectCrashing(instance)) {
                                try {
                                    // A null settings result leaves standardParams unchanged.
                                    val settings = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false)
                                    if (settings != null) {
                                        val standardParams = settings.protectedModeStandardParams
                                        var set: HashSet<String>? = null
                                        if (!FensaTix.isObjectCrashing(instance)) {
                                            try {
                                                // An Exception from the conversion, or a null
                                                // result, becomes an empty set. set therefore stays
                                                // null only when the crash check above fails or a
                                                // non-Exception Throwable escapes.
                                                val parsed: HashSet<String> = try {
                                                    Utility.convertJSONArrayToHashSet(standardParams) ?: HashSet<String>()
                                                } catch (e: Exception) {
                                                    HashSet<String>()
                                                }
                                                set = parsed
                                            } catch (e: Throwable) {
                                                FensaTix.handleThrowable(instance, e)
                                            }
                                        }
                                        // This assignment happens even when set is still null.
                                        ProtectedModeManager.standardParams = set
                                    }
                                } catch (e: Throwable) {
                                    FensaTix.handleThrowable(instance, e)
                                }
                            }
                            // enabled becomes true only for a non-empty set, so an empty result leaves
                            // later calls free to try again.
                            ProtectedModeManager.enabled = !ProtectedModeManager.standardParams.isEmpty()
                        }
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(ProtectedModeManager::class.java, e)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Maps 1 and 2 to names. Any other value returns the four-character text "null", not a
         * null reference.
         */
        @JvmStatic fun modeName(mode: Int) = mode.let { when(it) { 1->"LEGACY"; 2->"LATEST"; else->"null" } }
        /**
         * Appends to sb and returns all of its contents: sb "a", f=1.5, c='x' gives "a1.5x".
         */
        @JvmStatic fun appendFloatAndChar(sb: StringBuilder, f: Float, c: Char) = (sb.append(f).append(c)).toString()
        /**
         * Returns the StringBuilder itself, not a String, so the caller can keep appending.
         */
        @JvmStatic fun concatThree(a: String, b: String, c: String) = StringBuilder(a).append(b).append(c)

        /**
         * restore() on the result of canvas() runs before setSize(size).
         */
        @JvmStatic fun restoreDrawState(drawContext: CanvasDrawScope.DrawContext, size: Long) {
            drawContext.canvas().restore()
            drawContext.setSize(size)
        }
    }

    /**
     * Decoding failures from mediautil.BitmapUtil.decode are rethrown as codec.ImageDecoderException. The message includes the data length
     * and the input length.
     */
    @Throws(codec.ImageDecoderException::class)
    fun decodeBitmap(length: Int, data: ByteArray?): Bitmap = try { mediautil.BitmapUtil.decode(length, data) } catch (e: media.ParserException) {
    // Only ParserException gets this detailed message; an IOException is wrapped as it is.
    throw codec.ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data!!.size + ", input length = " + length + ")", e)
} catch (e: IOException) { throw codec.ImageDecoderException(e) }
}
