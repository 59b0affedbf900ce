package app.bridge

import android.util.Log
import app.webbridge.WebBridgeException
import com.stripe.android.core.frauddetection.FraudDetectionEnabledProvider
import com.stripe.android.financialconnections.utils.FinancialConnectionsFraudDetectionRepositoryFactoryKt
import org.json.JSONException
import org.json.JSONObject
import webview.PigeonApiWebChromeClient
import webview.PigeonApiWebViewClient

/**
 * One object serves several callback interfaces. The mode given at construction picks the branch
 * each callback takes, so the same instance behaves differently per mode.
 */
class DispatchHandler(val mode: Int) : S2.p_2, G5.l_2.a_2, q2.k_2.a_2<Any?>, D2.p_2.a_2, messaging.MessageChannel.Reply<Any?>, g3.g_2.a_2, FraudDetectionEnabledProvider {

    constructor(mode: Int, function: Function1<*, *>) : this(mode)

    constructor(eventTime: v2.b_2.a_2, value: Any?, mode: Int) : this(mode)

    // Accepts COMM and MLLT frames, or their three-letter forms in version 2
    override fun a(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
            id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
    }

    override fun f(): Array<S2.m> = arrayOf(Y2.b_2())

    /**
     * A List reply with more than one entry is read as an error triple (code, message, details)
     * and passed to Ua.q_2.a. Any other List is ignored. A non-List reply reports "channel-error"
     * with the name of the channel for that mode.
     */
    override fun reply(message: Any?) {
        when (mode) {
            4 -> {
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val msg = message[1] as String
                        // The third entry is cast to String?, so a null details entry is accepted.
                        val details = message[2] as String?
                        Ua.q_2.a(WebBridgeException(code, msg, details))
                    }
                } else {
                    M.e0_2.j(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslCertificate.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            // In mode 5, unlike modes 4 and 6, PigeonApiWebChromeClient.Completion.INSTANCE is evaluated on every path after the
            // reply is handled.
            5 -> {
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
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onPermissionRequest'.",
                        ""
                    )
                    PigeonApiWebChromeClient.Completion.INSTANCE
                }
            }
            6 -> {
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
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.",
                        ""
                    )
                }
            }
            else -> {
                // The default mode evaluates PigeonApiWebViewClient.RequestErrorCompatCompletion.INSTANCE on every path, the same way mode 5
                // evaluates its value.
                if (message is List<*>) {
                    if (message.size > 1) {
                        val code = message[0] as String
                        val msg = message[1] as String
                        val details = message[2] as String?
                        Ua.q_2.a(WebBridgeException(code, msg, details))
                        PigeonApiWebViewClient.RequestErrorCompatCompletion.INSTANCE
                    } else {
                        PigeonApiWebViewClient.RequestErrorCompatCompletion.INSTANCE
                    }
                } else {
                    M.e0_2.j(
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
     * Every mode acts only when enabled is true. A false argument does nothing.
     */
    override fun h(enabled: Boolean) {
        when (mode) {
            2 -> if (enabled) {
                // The check and the install share one lock. Two enabling calls therefore cannot
                // both install a handler: the second only logs a warning.
                synchronized(K5.c_2.b) {
                    if (com.facebook.q_2.c()) K5.c_2.a_2.a()
                    if (K5.c_2.c != null) {
                        Log.w("K5.c", "Already enabled!")
                    } else {
                        // The handler that was the default before is passed to the new one.
                        val old = Thread.getDefaultUncaughtExceptionHandler()
                        val handler = K5.c_2(old)
                        K5.c_2.c = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                if (G5.l_2.b(G5.l_2.b_2.FensaTix)) {
                    I5.b_2.a = true
                    if (com.facebook.q_2.c() && !G5.G_2.y()) {
                        val reportDir = I5.g_2.b()
                        // A missing report directory yields no files, so no requests are built.
                        val files = reportDir?.listFiles(I5.f_2()) ?: emptyArray()
                        val requests = ArrayList<com.facebook.h_2>()
                        for (file in files) {
                            val report = I5.c_2.a_2.c(file)
                            // Only reports for which report.a() returns true are turned into
                            // requests.
                            if (report.a()) {
                                val params = JSONObject()
                                try {
                                    params.put("crash_shield", report.toString())
                                    requests.add(
                                        com.facebook.h_2.c_2.h(
                                            null,
                                            String.format("%s/instruments", com.facebook.g_2.b()),
                                            params,
                                            I5.a_2(report, 0)
                                        )
                                    )
                                } catch (e: JSONException) { }
                            }
                        }
                        // With no requests, no batch is created or executed.
                        if (!requests.isEmpty()) {
                            val batch = com.facebook.k_2(requests)
                            G5.H_2.c(batch)
                            com.facebook.j(batch).executeOnExecutor(
                                com.facebook.g_2.c(),
                                *arrayOfNulls<Void>(0)
                            )
                        }
                    }
                    // This flag is set whenever FensaTix is enabled, whether or not any upload
                    // happened.
                    L5.a_2.b = true
                }
                if (G5.l_2.b(G5.l_2.b_2.ThreadCheck)) N5.a_2.a = true
            }
            15 -> if (enabled) {
                // The work is skipped when L5.a_2.b returns true for this class.
                if (!L5.a_2.b(p5.b_2::class.java)) {
                    try {
                        // Exceptions thrown while scheduling are swallowed here. Only other
                        // Throwables reach L5.a_2.a.
                        try {
                            com.facebook.g_2.c().execute(p5.a_2())
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        L5.a_2.a(p5.b_2::class.java, e)
                    }
                }
            }
            else -> if (enabled) {
                if (!L5.a_2.b(t5.a_2::class.java)) {
                    try {
                        // The flag is set before a.a() runs, so it stays true even if that call
                        // throws.
                        t5.a_2.b = true
                        t5.a_2.a.a()
                    } catch (e: Throwable) {
                        L5.a_2.a(t5.a_2::class.java, e)
                    }
                }
            }
        }
    }

    /**
     * An argument that is not a v2.b_2 throws ClassCastException. Every mode then does the same
     * thing.
     */
    override fun invoke(o: Any?) {
        val listener = o as v2.b_2
        when (mode) {
            18 -> listener.javaClass
            else -> listener.javaClass
        }
    }

    override fun provideFraudDetectionEnabled(): Boolean {
        return FinancialConnectionsFraudDetectionRepositoryFactoryKt.a()
    }

    companion object {
        /**
         * Only 1 and 2 are mapped. Any other value throws NullPointerException.
         */
        @JvmStatic fun platformName(p: Int) = p.let { when(it) { 1->"facebook"; 2->"instagram"; else->throw NullPointerException() } }
        /**
         * Computes rb + t * (a - b). For example, a=3, b=1, t=0.5, rb=10 gives 11.
         */
        @JvmStatic fun lerp(a: Float, b: Float, t: Float, rb: Float) = rb + t * (a - b)
        /**
         * n / d is integer division and is added twice, so the result is a + 2 * (n / d). For
         * example, n=7, d=2, a=1 gives 7. A d of 0 throws ArithmeticException.
         */
        @JvmStatic fun halveAndAdd(n: Int, d: Int, a: Int) = a + n/d + n/d
        @JvmStatic fun appendInt(n: Int, s: String) = s + n
        @JvmStatic fun appendIntAndChar(sb: StringBuilder, n: Int, c: Char) = (sb.append(n).append(c)).toString()
        /**
         * The tag is the last parameter. The logged text is t followed directly by msg.
         */
        @JvmStatic fun logError(t: String, msg: String, tag: String) { Log.e(tag, t + msg) }
        @JvmStatic fun appendAll(sb: StringBuilder, a: String, b: String, c: String, d: String) {
            sb.append(a).append(b).append(c).append(d)
        }
    }
}
