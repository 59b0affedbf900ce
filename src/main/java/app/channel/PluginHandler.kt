/*
 * Implements many unrelated callback interfaces in one class, with kind, set by the constructor,
 * choosing behaviour in reply and onChecked and branched on in invoke. adjust moves a
 * text-selection handle and can snap it to a word break. Other members score codecs by name, name
 * the device type, build a storage cipher or extractor list, and apply an identity transfer
 * function. The companion object holds independent string, map and arithmetic helpers. No mutable
 * state is kept beyond kind.
 */
package app.channel

import android.content.Context
import android.os.Build
import app.fensatix.FensaTix
import app.pigeon.ChannelErrors
import app.webbridge.WebBridgeException
import codec.MediaCodecUtil
import com.google.firebase.platforminfo.LibraryVersionComponent
import features.AnalyticsFeature
import features.FeatureManager
import selection.CrossStatus
import selection.MiddleTextsCheck
import selection.Selection
import selection.SelectionAdjustment
import selection.SelectionAdjustmentKt
import selection.SingleSelectionLayout
import text.StringHelpersKt
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import playback.SampleQueue
import securestorage.KeyCipher
import securestorage.StorageCipher
import securestorage.StorageCipher18Implementation
import securestorage.StorageCipherFunction

/**
 * kind is compared with 3, 4, 5 and others in reply, 16 and others in onChecked, and 23 and 24 in
 * invoke; the other overrides ignore it.
 */
class PluginHandler(@JvmField val kind: Int) :
    MediaCodecUtil.ScoreProvider<Any?>,
    functions.ValueConsumer<Any?>,
    SelectionAdjustment,
    messaging.MessageChannel.Reply<Any?>,
    text.TextInclusionStrategy,
    LibraryVersionComponent.VersionExtractor<Context>,
    StorageCipherFunction,
    FeatureManager.Callback,
    colorspace.TransferFunction,
    listeners.ListenerSet.Event<Any?>,
    extractor.ExtractorsFactory {

    /**
     * owner is not stored; only kind is kept.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * None of the event arguments are stored; this constructor always sets kind 25.
     */
    constructor(event: analytics.AnalyticsListener.EventTime, info: callbacks.LoadInfo, data: callbacks.LoadData) : this(25)

    /**
     * As above, the arguments are dropped and kind is fixed at 23.
     */
    constructor(event: analytics.AnalyticsListener.EventTime, name: String, first: Long, second: Long) : this(23)

    /**
     * With no previous selection the result snaps to word boundaries; otherwise only the anchor of
     * the dragged handle is updated, and a new selection is built only if that anchor moved.
     */
    override fun adjust(layout: SingleSelectionLayout): Selection? {
        var selection: Selection? = layout.previousSelection
        if (selection == null) {
            selection = SelectionAdjustmentKt.adjustToBoundaries(layout, SelectionAdjustment.Boundaries.Word.boundary)
        } else {
            val info = layout.info
            val isStartHandle = layout.isStartHandle
            // For a start-handle drag the swap below leaves replacedAnchor holding the old start,
            // so the comparison further down always checks the dragged handle's old anchor.
            var replacedAnchor = selection.end
            var startAnchor = selection.start
            val adjustedAnchor: Selection.AnchorInfo
            val endAnchor: Selection.AnchorInfo
            if (isStartHandle) {
                adjustedAnchor = SelectionAdjustmentKt.updateSelectionBoundary(layout, info, startAnchor)
                endAnchor = replacedAnchor
                replacedAnchor = startAnchor
                startAnchor = adjustedAnchor
            } else {
                adjustedAnchor = SelectionAdjustmentKt.updateSelectionBoundary(layout, info, replacedAnchor)
                endAnchor = adjustedAnchor
            }
            // When the dragged anchor did not move, the previous selection is returned unchanged.
            if (adjustedAnchor != replacedAnchor) {
                // Handles count as crossed when the layout reports CROSSED, or COLLAPSED with the
                // start offset past the end offset.
                val crossed = layout.crossStatus() == CrossStatus.CROSSED ||
                    layout.crossStatus() == CrossStatus.COLLAPSED && startAnchor.offset > endAnchor.offset
                selection = Selection(startAnchor, endAnchor, crossed)
                var previousCrossed = false
                val selectableInfo = layout.info
                val newStart = selection.start
                val newEnd = selection.end
                val snapToWord: Boolean
                // Within one selectable, snapping applies only when start and end offsets are
                // equal; across selectables, only when the later edge is at offset 0 and the
                // earlier edge is at its text's length, so no characters are selected.
                if (newStart.selectableId == newEnd.selectableId) {
                    snapToWord = newStart.offset == newEnd.offset
                } else {
                    val handlesCrossed = selection.handlesCrossed
                    if ((if (handlesCrossed) newStart else newEnd).offset == 0) {
                        val edge = if (handlesCrossed) newEnd else newStart
                        if (selectableInfo.textLayout.input.text.text.length == edge.offset) {
                            val allEmpty = Ref.BooleanRef()
                            allEmpty.element = true
                            // The callback is built but never run, so the flag stays true
                            MiddleTextsCheck(allEmpty, 2)
                            snapToWord = allEmpty.element
                        } else {
                            snapToWord = false
                        }
                    } else {
                        snapToWord = false
                    }
                }
                // Snapping moves only the dragged anchor to a word break in the info's text, and
                // only when a previous selection exists and the text is not empty.
                if (snapToWord) {
                    val text = selectableInfo.textLayout.input.text.text
                    val previous = layout.previousSelection
                    if (previous != null && text.isNotEmpty()) {
                        val length = text.length
                        val isStart = layout.isStartHandle
                        val rawOffset = selectableInfo.rawOffset
                        // At raw offset 0 the start handle gets crossed true and the end handle
                        // false; at the text's length, below, the flags are reversed.
                        if (rawOffset == 0) {
                            val boundary = StringHelpersKt.findFollowingBreak(0, text)
                            selection = if (isStart) Selection.copyDefault(selection, SelectionAdjustmentKt.changeOffset(selection.start, selectableInfo, boundary), null, true, 2)
                            else Selection.copyDefault(selection, null, SelectionAdjustmentKt.changeOffset(selection.end, selectableInfo, boundary), false, 1)
                        } else if (rawOffset == length) {
                            val boundary = StringHelpersKt.findPrecedingBreak(length, text)
                            selection = if (isStart) Selection.copyDefault(selection, SelectionAdjustmentKt.changeOffset(selection.start, selectableInfo, boundary), null, false, 2)
                            else Selection.copyDefault(selection, null, SelectionAdjustmentKt.changeOffset(selection.end, selectableInfo, boundary), true, 1)
                        } else {
                            if (previous.handlesCrossed) {
                                previousCrossed = true
                            }
                            // For example, a start handle with no previous crossing uses the
                            // preceding break and an end handle uses the following one; a
                            // previously crossed selection swaps the two.
                            val boundary = if (isStart xor previousCrossed) {
                                StringHelpersKt.findPrecedingBreak(rawOffset, text)
                            } else {
                                StringHelpersKt.findFollowingBreak(rawOffset, text)
                            }
                            selection = if (isStart) Selection.copyDefault(selection, SelectionAdjustmentKt.changeOffset(selection.start, selectableInfo, boundary), null, previousCrossed, 2)
                            else Selection.copyDefault(selection, null, SelectionAdjustmentKt.changeOffset(selection.end, selectableInfo, boundary), previousCrossed, 1)
                        }
                    }
                }
            }
        }
        return selection
    }

    /**
     * The metadata is cast to shared sample metadata, and its DRM session reference is released.
     */
    override fun accept(metadata: Any?) {
        (metadata as SampleQueue.SharedSampleMetadata).drmSessionReference.release()
    }

    /**
     * True when the centre of bounds lies in the half-open box [left, right) by [top, bottom), so a centre
     * exactly on the right or bottom edge is outside.
     */
    override fun isIncluded(bounds: geometry.Rect, area: geometry.Rect): Boolean {
        val center = bounds.center()
        return geometry.Offset.x(center) >= area.left && geometry.Offset.x(center) < area.right &&
            geometry.Offset.y(center) >= area.top && geometry.Offset.y(center) < area.bottom
    }

    /**
     * Names starting with "OMX.google" or "c2.android" score 1, "OMX.MTK.AUDIO.DECODER.RAW" scores
     * -1 below API 26, and any other name scores 0; that decoder scores -1 on API 25 and 0 on API
     * 26.
     */
    override fun getScore(info: Any?): Int {
        val score: Int
        val name = (info as codec.MediaCodecInfo).name
        score = if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if ((mediautil.Util.SDK_INT < Build.VERSION_CODES.O) && (name == "OMX.MTK.AUDIO.DECODER.RAW")) -1 else {
                0
            }
        } else 1
        return score
    }

    /**
     * kind changes only the channel named in the connection error; a non-list reply means the
     * connection failed, and a list of more than one element carries code, message and optional
     * details at indices 0, 1 and 2.
     */
    override fun reply(reply: Any?) {
        when (kind) {
            3 -> {
                // A list of zero or one element takes neither branch.
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Result.failure<Unit>(WebBridgeException(reply[0] as String, reply[1] as String, reply[2] as String?))
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            4 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Result.failure<Unit>(WebBridgeException(reply[0] as String, reply[1] as String, reply[2] as String?))
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            5 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Result.failure<Unit>(WebBridgeException(reply[0] as String, reply[1] as String, reply[2] as String?))
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceErrorCompat.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            else -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Result.failure<Unit>(WebBridgeException(reply[0] as String, reply[1] as String, reply[2] as String?))
                    }
                } else {
                    ChannelErrors.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                        ""
                    )
                }
            }
        }
    }

    /**
     * Each call returns a new one-element array.
     */
    override fun createExtractors(): Array<extractor.Extractor> = arrayOf(extractor.e_2())

    /**
     * Checks run in order TV, watch, automotive, then embedded (API 26 and later only); the first
     * match wins, and a device matching none gives "".
     */
    override fun extract(context: Context): String {
        // Check for Android TV
        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            return "tv"
        }

        // Check for Android Wear
        if (context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_WATCH)) {
            return "watch"
        }

        // Check for Android Auto
        if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            return "auto"
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.
        hasSystemFeature(android.content.pm.PackageManager.FEATURE_EMBEDDED)) {
            return "embedded"
        }
        return ""
    }

    /**
     * Kind 16 only sets the flag to true; a false value never clears it.
     */
    override fun onChecked(enabled: Boolean) {
        when (kind) {
            16 -> if (enabled) {
                com.facebook.FacebookSdk.o = true
            }
            else -> if (enabled) {
                // Nothing runs when FensaTix.isObjectCrashing reports AnalyticsFeature as flagged; any failure is handed to
                // FensaTix.handleThrowable rather than thrown.
                if (!FensaTix.isObjectCrashing(AnalyticsFeature::class.java)) {
                    try {
                        AnalyticsFeature.enabled = true
                        AnalyticsFeature.INSTANCE.start()
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(AnalyticsFeature::class.java, e)
                    }
                }
            }
        }
    }

    @Throws(Exception::class)
    override fun apply(context: Context, config: KeyCipher): StorageCipher {
        // A new cipher is built on each call with the given context and key cipher.
        return StorageCipher18Implementation(context, config)
    }

    override fun invoke(listener: Any?) {
        val analyticsListener = listener as analytics.AnalyticsListener
        when (kind) {
            23 -> return
            24 -> return
            else -> return
        }
    }

    /**
     * Output equals input, so applying this transfer function leaves every value unchanged.
     */
    override fun transfer(x: Double): Double = x

    companion object {
        @JvmStatic
        fun getParamName(param: Int): String {
            return when (param) {
                1 -> "anon_id"
                2 -> "fb_login_id"
                3 -> "madid"
                4 -> "page_id"
                5 -> "page_scoped_user_id"
                6 -> "ud"
                7 -> "advertiser_tracking_enabled"
                8 -> "application_tracking_enabled"
                9 -> "consider_views"
                10 -> "device_token"
                11 -> "extInfo"
                12 -> "include_dwell_data"
                13 -> "include_video_data"
                14 -> "install_referrer"
                15 -> "installer_package"
                16 -> "receipt_data"
                17 -> "url_schemes"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun tagSizePlus(tag: Int, first: Int, second: Int, third: Int): Int {
            // The encoded size of the tag is added to three sizes the caller has already computed.
            return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeTagSize(tag) + first + second + third
        }

        @JvmStatic
        fun scaledValue(value: Int, multiplier: Int, divisor: Int, offset: Int, minimum: Int): Int {
            // Integer division truncates before the offset is added: value 7, multiplier 3,
            // divisor 2 and offset 1 give 21/2 = 10, then 11, and a minimum of 12 raises this to
            // 12.
            return Math.max((value * multiplier / divisor) + offset, minimum)
        }

        @JvmStatic
        fun peekFromEnd(list: ArrayList<*>, indexFromEnd: Int): Any? {
            // indexFromEnd counts from the end, so 1 is the last element; 0 or more than the size throws
            // IndexOutOfBoundsException.
            return list[list.size - indexFromEnd]
        }

        @JvmStatic
        fun concat4(first: String, second: String, third: String, fourth: String): String {
            val builder =
                StringBuilder(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        @JvmStatic
        fun appendBoolAndString(builder: StringBuilder, flag: Boolean, text: String): String {
            builder.append(flag)
            builder.append(text)
            return builder.toString()
        }

        @JvmStatic
        fun newPairBuilder(first: String, second: String): StringBuilder {
            val builder =
                StringBuilder()
            builder.append(first)
            builder.append(second)
            return builder
        }

        @JvmStatic
        fun concat5(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
            val builder =
                StringBuilder(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            builder.append(fifth)
            return builder
        }

        @JvmStatic
        fun putPairs(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
            map[firstKey] = firstValue
            map[secondKey] = secondValue
        }

        @JvmStatic
        fun append4(builder: java.lang.StringBuilder, value: Int, first: String, second: String, third: String) {
            builder.append(value)
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }
    }
}
