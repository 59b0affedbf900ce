package app.channel

import D2.H_2
import I.Q_2
import K2.N_2
import M.e0_2
import Q.S_2
import android.content.Context
import android.os.Build
import app.webbridge.WebBridgeException
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import securestorage.KeyCipher
import securestorage.StorageCipher
import securestorage.StorageCipher18Implementation
import securestorage.StorageCipherFunction

class PluginHandler(@JvmField val kind: Int) :
    H_2.f_2<Any?>,
    q2.e_2<Any?>,
    Q.t_2,
    messaging.MessageChannel.Reply<Any?>,
    S0.B_2,
    LibraryVersionComponent.VersionExtractor<Context>,
    StorageCipherFunction,
    G5.l_2.a_2,
    s0.i_2,
    q2.k_2.a_2<Any?>,
    S2.p_2 {

    constructor(owner: Any?, kind: Int) : this(kind)

    constructor(event: v2.b_2.a_2, info: K2.s_2, data: K2.v_2) : this(25)

    constructor(event: v2.b_2.a_2, name: String, first: Long, second: Long) : this(23)

    /**
     * Adjusts a selection after a handle moves. With no previous selection, a fresh one is built
     * from the layout.
     */
    override fun a(layout: S_2): Q.s_2? {
        var selection: Q.s_2? = layout.b
        if (selection == null) {
            selection = Q.w_2.a(layout, Q.t_2.a_2.b.a)
        } else {
            val info = layout.c
            val isStartHandle = layout.a
            var replacedAnchor = selection.b
            var startAnchor = selection.a
            val adjustedAnchor: Q.s_2.a_2
            val endAnchor: Q.s_2.a_2
            // When the start handle moved, the old start anchor is the one being replaced and the
            // end stays; otherwise the end anchor is recomputed.
            if (isStartHandle) {
                adjustedAnchor = Q.w_2.b(layout, info, startAnchor)
                endAnchor = replacedAnchor
                replacedAnchor = startAnchor
                startAnchor = adjustedAnchor
            } else {
                adjustedAnchor = Q.w_2.b(layout, info, replacedAnchor)
                endAnchor = adjustedAnchor
            }
            // If the recomputed anchor equals the one it replaces, the selection is returned
            // unchanged.
            if (adjustedAnchor != replacedAnchor) {
                // Handles count as crossed when the layout says so, or when it is collapsed and
                // the start offset lies past the end.
                val crossed = layout.a() == Q.m.CROSSED ||
                    layout.a() == Q.m.COLLAPSED && startAnchor.b > endAnchor.b
                selection = Q.s_2(startAnchor, endAnchor, crossed)
                var previousCrossed = false
                val selectableInfo = layout.c
                val newStart = selection.a
                val newEnd = selection.b
                val snapToWord: Boolean
                // Within one selectable, word snapping applies only to a zero-width selection, for
                // example start and end both at offset 5.
                if (newStart.c == newEnd.c) {
                    snapToWord = newStart.b == newEnd.b
                } else {
                    val handlesCrossed = selection.c
                    // Across selectables, snapping is considered only when the selection runs from
                    // offset 0 of one to the full text length of the other.
                    if ((if (handlesCrossed) newStart else newEnd).b == 0) {
                        val edge = if (handlesCrossed) newEnd else newStart
                        if (selectableInfo.d.a.a.a.length == edge.b) {
                            val allEmpty = Ref.BooleanRef()
                            allEmpty.element = true
                            // The callback is built but never run, so the flag stays true
                            Q_2(allEmpty, 2)
                            snapToWord = allEmpty.element
                        } else {
                            snapToWord = false
                        }
                    } else {
                        snapToWord = false
                    }
                }
                if (snapToWord) {
                    val text = selectableInfo.d.a.a.a
                    val previous = layout.b
                    if (previous != null && text.isNotEmpty()) {
                        val length = text.length
                        val isStart = layout.a
                        val rawOffset = selectableInfo.a
                        // At offset 0 the boundary is searched forward from 0, and at the text end
                        // backward from the length, so no search leaves the text.
                        if (rawOffset == 0) {
                            val boundary = D.k_2.t(0, text)
                            selection = if (isStart) Q.s_2.a(selection, Q.w_2.d(selection.a, selectableInfo, boundary), null, true, 2)
                            else Q.s_2.a(selection, null, Q.w_2.d(selection.b, selectableInfo, boundary), false, 1)
                        } else if (rawOffset == length) {
                            val boundary = D.k_2.u(length, text)
                            selection = if (isStart) Q.s_2.a(selection, Q.w_2.d(selection.a, selectableInfo, boundary), null, false, 2)
                            else Q.s_2.a(selection, null, Q.w_2.d(selection.b, selectableInfo, boundary), true, 1)
                        } else {
                            if (previous.c) {
                                previousCrossed = true
                            }
                            // In the middle, the search direction flips when the previous
                            // selection was crossed: a start handle on a crossed selection uses
                            // the same search as an end handle on an uncrossed one.
                            val boundary = if (isStart xor previousCrossed) {
                                D.k_2.u(rawOffset, text)
                            } else {
                                D.k_2.t(rawOffset, text)
                            }
                            selection = if (isStart) Q.s_2.a(selection, Q.w_2.d(selection.a, selectableInfo, boundary), null, previousCrossed, 2)
                            else Q.s_2.a(selection, null, Q.w_2.d(selection.b, selectableInfo, boundary), previousCrossed, 1)
                        }
                    }
                }
            }
        }
        return selection
    }

    override fun accept(lock: Any?) {
        (lock as N_2.b_2).b.release()
    }

    /**
     * True when the centre of bounds lies in the half-open box [a, c) by [b, d), so a centre
     * exactly on the right or bottom edge is outside.
     */
    override fun b(bounds: q0.d_2, area: q0.d_2): Boolean {
        val center = bounds.a()
        return q0.c_2.d(center) >= area.a && q0.c_2.d(center) < area.c &&
            q0.c_2.e(center) >= area.b && q0.c_2.e(center) < area.d
    }

    override fun c(a: Any?): Int {
        val arr: Int
        val message = (a as D2.t_2).a
        // Ranks decoders: 1 for "OMX.google" or "c2.android" names, -1 for the raw MTK audio
        // decoder below API 26, 0 otherwise.
        arr = if (!message.startsWith("OMX.google") && !message.startsWith("c2.android")) {
            if ((q2.A_2.a_5 < 26) && (message == "OMX.MTK.AUDIO.DECODER.RAW")) -1 else {
                0
            }
        } else 1
        return arr
    }

    override fun reply(reply: Any?) {
        when (kind) {
            3 -> {
                if (reply is List<*>) {
                    // A reply list of two items would make reply[2] throw; the Result built here
                    // is thrown away.
                    if (reply.size > 1) {
                        Result.failure<Unit>(WebBridgeException(reply[0] as String, reply[1] as String, reply[2] as String?))
                    }
                } else {
                    e0_2.j(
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
                    e0_2.j(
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
                    e0_2.j(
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
                    e0_2.j(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                        ""
                    )
                }
            }
        }
    }

    override fun f(): Array<S2.m> = arrayOf(y3.e_2())

    /**
     * Checks run in order, so a device reporting several features gets the first match; an empty
     * string means none matched.
     */
    override fun extract(context: Context): String {
        val sdkVersion = Build.VERSION.SDK_INT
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

        // FEATURE_EMBEDDED exists only from API 26.
        if (sdkVersion >= 26 && context.packageManager.
        hasSystemFeature(android.content.pm.PackageManager.FEATURE_EMBEDDED)) {
            return "embedded"
        }
        return ""
    }

    override fun h(enabled: Boolean) {
        when (kind) {
            16 -> if (enabled) {
                com.facebook.g_2.o = true
            }
            else -> if (enabled) {
                // Nothing runs when L5.a_2.b reports D5.a_2 as flagged; any failure is handed to
                // L5.a_2.a rather than thrown.
                if (!L5.a_2.b(D5.a_2::class.java)) {
                    try {
                        D5.a_2.b = true
                        D5.a_2.a.b()
                    } catch (e: Throwable) {
                        L5.a_2.a(D5.a_2::class.java, e)
                    }
                }
            }
        }
    }

    @Throws(Exception::class)
    override fun apply(context: Context, config: KeyCipher): StorageCipher {
        return StorageCipher18Implementation(context, config)
    }

    override fun invoke(listener: Any?) {
        val analyticsListener = listener as v2.b_2
        when (kind) {
            23 -> return
            24 -> return
            else -> return
        }
    }

    override fun j(c: Double): Double = c

    companion object {
        @JvmStatic
        fun getParamName(param: Int): String {
            // Codes 1 to 17 map to request parameter names; any other code throws
            // NullPointerException.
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
        fun ProGuardFileOptions(tag: Int, first: Int, second: Int, third: Int): Int {
            return com.google.crypto.tink.shaded.protobuf.CodedOutputStream.computeTagSize(tag) + first + second + third
        }

        @JvmStatic
        fun scaledValue(value: Int, multiplier: Int, divisor: Int, offset: Int, minimum: Int): Int {
            // Integer division truncates before the offset: value 7, multiplier 3, divisor 2,
            // offset 1, minimum 0 gives 7*3/2 = 10, plus 1 = 11.
            return Math.max((value * multiplier / divisor) + offset, minimum)
        }

        @JvmStatic
        fun peekFromEnd(list: ArrayList<*>, i: Int): Any? {
            // i counts from the end, so 1 is the last element; 0 or more than the size throws
            // IndexOutOfBoundsException.
            return list[list.size - i]
        }

        @JvmStatic
        fun concat3(init: String, setKey: String, assertEqual: String, initLast: String): String {
            val message =
                StringBuilder(init)
            message.append(setKey)
            message.append(assertEqual)
            message.append(initLast)
            return message.toString()
        }

        @JvmStatic
        fun appendBoolAndString(builder: StringBuilder, b: Boolean, s: String): String {
            builder.append(b)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun newPairBuilder(first: String, second: String): StringBuilder {
            val message =
                StringBuilder()
            message.append(first)
            message.append(second)
            return message
        }

        @JvmStatic
        fun concat5(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
            val message =
                StringBuilder(first)
            message.append(second)
            message.append(third)
            message.append(fourth)
            message.append(fifth)
            return message
        }

        @JvmStatic
        fun putPairs(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
            map[firstKey] = firstValue
            map[secondKey] = secondValue
        }

        @JvmStatic
        fun append4(init: java.lang.StringBuilder, param: Int, fallbackMessage: String, addService: String, handled: String) {
            init.append(param)
            init.append(fallbackMessage)
            init.append(addService)
            init.append(handled)
        }
    }
}
