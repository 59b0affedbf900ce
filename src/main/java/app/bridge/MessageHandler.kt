package app.bridge

import android.graphics.Bitmap
import android.view.View
import app.webbridge.WebBridgeException
import java.io.File
import java.io.IOException
import java.util.TreeSet
import objects.InstanceConstructor
import org.json.JSONArray
import t0.a_2
import viewutil.ViewTraversal
import webview.PigeonApiWebChromeClient

/**
 * As with the other handler, the mode fixed at construction picks the branch used by each
 * callback.
 */
class MessageHandler(val mode: Int) : B.D_2, G5.l_2.a_2, q2.k_2.a_2<Any?>, InstanceConstructor, messaging.MessageChannel.Reply<Any?>, ViewTraversal.ViewVisitor, S2.p_2 {

    /**
     * This constructor always uses mode 14, and its other arguments are ignored.
     */
    constructor(ignored: Int, time: Long, eventTime: v2.b_2.a_2) : this(14)

    constructor(mode: Int, function: Function1<*, *>) : this(mode)

    constructor(eventTime: v2.b_2.a_2, value: Any?, mode: Int) : this(mode)

    override fun b(alpha: Float): Float = alpha

    /**
     * Every call returns a new, empty TreeSet.
     */
    override fun construct(): Any = TreeSet<Any>()

    override fun visit(v: View): Boolean = v.hasFocus()

    override fun f(): Array<S2.m> = arrayOf(y3.y_2())

    /**
     * Replies are handled the same way as in DispatchHandler. Mode 7 also evaluates PigeonApiWebChromeClient.Completion.INSTANCE
     * on every path.
     */
    override fun reply(message: Any?) {
        when (mode) {
            7 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val msg = message[1] as String
                        val details = message[2] as String?
                        Ua.q_2.a(WebBridgeException(code, msg, details))
                        PigeonApiWebChromeClient.Completion.INSTANCE
                    } else {
                        PigeonApiWebChromeClient.Completion.INSTANCE
                    }
                } else {
                    M.e0_2.j(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onShowCustomView'.",
                        ""
                    )
                    PigeonApiWebChromeClient.Completion.INSTANCE
                }
            }
            else -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val msg = message[1] as String
                        val details = message[2] as String?
                        Ua.q_2.a(WebBridgeException(code, msg, details))
                    }
                } else {
                    M.e0_2.j(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.",
                        ""
                    )
                }
            }
        }
    }

    override fun invoke(o: Any?) {
        val listener = o as v2.b_2
        when (mode) {
            13 -> listener.javaClass
            14 -> listener.javaClass
            else -> listener.javaClass
        }
    }

    override fun h(enabled: Boolean) {
        when (mode) {
            5 -> if (enabled) {
                if (com.facebook.q_2.c() && !G5.G_2.y()) {
                    val reportDir = I5.g_2.b()
                    val files: Array<File> = if (reportDir == null) emptyArray() else reportDir.listFiles(G5.F_2(1))
                    val errors = ArrayList<M5.a_2>()
                    for (file in files) {
                        val err = M5.a_2()
                        val name = file.name
                        // The file name is stored before the JSON is read, so every entry keeps
                        // the file name even when it has no JSON.
                        err.a = name
                        val json = I5.g_2.e(name)
                        if (json != null) {
                            err.c = json.optLong("timestamp", 0L)
                            err.b = json.optString("error_message", null)
                        }
                        // An entry is kept only if both the message and the timestamp were read. A
                        // file with no JSON is therefore dropped.
                        if (err.b != null && err.c != null) {
                            errors.add(err)
                        }
                    }
                    // The list is sorted before the cap below is applied, so the first 1000
                    // entries in sorted order are the ones kept.
                    Va.u_2.j0(errors, M5.b_2(0))
                    val array = JSONArray()
                    for (i in errors.indices) {
                        // At most 1000 entries are written to the array.
                        if (i >= 1000) break
                        array.put(errors[i])
                    }
                    I5.g_2.f("error_reports", array, M5.c_2(errors))
                }
            }
            else -> if (enabled) {
                if (!L5.a_2.b(z5.a_2::class.java)) {
                    try {
                        // This runs only while b is false, so a non-empty result stops later calls
                        // from redoing the work.
                        if (!z5.a_2.b) {
                            val instance = z5.a_2.a
                            if (!L5.a_2.b(instance)) {
                                try {
                                    val app = G5.r_2.k(com.facebook.g_2.b(), false)
                                    if (app != null) {
                                        val events = app.s
                                        var set: HashSet<String>? = null
                                        if (!L5.a_2.b(instance)) {
                                            try {
                                                val parsed: HashSet<String> = try {
                                                    // A null result or a parsing exception both give an
                                                    // empty set.
                                                    G5.G_2.g(events) ?: HashSet<String>()
                                                } catch (e: Exception) {
                                                    HashSet<String>()
                                                }
                                                set = parsed
                                            } catch (e: Throwable) {
                                                L5.a_2.a(instance, e)
                                            }
                                        }
                                        z5.a_2.c = set
                                    }
                                } catch (e: Throwable) {
                                    L5.a_2.a(instance, e)
                                }
                            }
                            // b becomes true only for a non-empty set, so an empty result leaves
                            // later calls free to try again.
                            z5.a_2.b = !z5.a_2.c.isEmpty()
                        }
                    } catch (e: Throwable) {
                        L5.a_2.a(z5.a_2::class.java, e)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Unknown values return the string "null", not a null reference.
         */
        @JvmStatic fun modeName(m: Int) = m.let { when(it) { 1->"LEGACY"; 2->"LATEST"; else->"null" } }
        @JvmStatic fun appendFloatAndChar(sb: StringBuilder, f: Float, c: Char) = (sb.append(f).append(c)).toString()
        @JvmStatic fun concatThree(a: String, b: String, c: String) = StringBuilder(a).append(b).append(c)

        /**
         * g() on the result of a() runs before j(count).
         */
        @JvmStatic fun flushWithTimestamp(buffer: a_2.b, count: Long) {
            buffer.a().g()
            buffer.j(count)
        }
    }

    /**
     * Decoding failures from s2.c_2.a are rethrown as C2.d_2. The message includes the data length
     * and n.
     */
    @Throws(C2.d_2::class)
    fun decodeBitmap(n: Int, data: ByteArray?): Bitmap = try { s2.c_2.a(n, data) } catch (e: n2.s_2) {
    throw C2.d_2("Could not decode image data with BitmapFactory. (data.length = " + data!!.size + ", input length = " + n + ")", e)
} catch (e: IOException) { throw C2.d_2(e) }
}
