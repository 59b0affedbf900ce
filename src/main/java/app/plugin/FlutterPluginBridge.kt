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
import com.facebook.g_2
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.stripe.android.PaymentsFraudDetectionDataRepositoryFactoryKt
import com.stripe.android.core.frauddetection.FraudDetectionEnabledProvider
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import G5.l_2
import Q.S_2
import Q.s_2
import Q.t_2
import Q.w_2
import S0.B_2
import S2.p_2
import n2.v_2
import q0.d_2
import q2.k_2
import securestorage.CipherFactory
import securestorage.KeyCipher
import securestorage.KeystoreCipher
import u2.h_2
import messaging.MessageChannel

// One class serves several callback interfaces; kind selects the behaviour where they overlap.
class FlutterPluginBridge(val kind: Int) : t_2, MessageChannel.Reply<Any>, B_2, FraudDetectionEnabledProvider,
    LibraryVersionComponent.VersionExtractor<Context>, CipherFactory, l_2.a_2, k_2.a_2<Any>, p_2 {

    /**
     * Fixes kind at 4; api is not kept.
     */
    constructor(api: WebResourceErrorApi) : this(4)

    /**
     * Only kind is kept; source and payload are not stored.
     */
    constructor(source: v2.b_2.a_2, payload: Any?, kind: Int) : this(kind)

    /**
     * Fixes kind at 18; none of the arguments are stored.
     */
    constructor(source: v2.b_2.a_2, payload: n2.k_2, details: h_2) : this(18)

    override fun a(source: S_2): s_2 {
        return w_2.a(source, t_2.a_2.a.a)
    }

    override fun b(first: d_2, second: d_2): Boolean {
        return first.f(second)
    }

    override fun reply(message: Any?) {
        if (message is List<*>) {
            // Empty and one-element lists are ignored; otherwise entries are read as code, message
            // and details.
            if (message.size > 1) {
                val code = message[0] as String
                val errorMessage = message[1] as String
                val details = message[2] as String?
                WebViewHost.reportError(PigeonError(code, errorMessage, details))
            }
        } else {
            // Any non-list reply, including null, is treated as a channel failure.
            WebViewHost.reportError(PigeonMessageHandler.sendError(
                "channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceError.pigeon_newInstance'.",
                ""
            ).exception)
        }
    }

    override fun f(): Array<S2.m> {
        return arrayOf<S2.m>(y3.c_2())
    }

    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // Gives "" without applicationInfo, otherwise minSdkVersion in decimal, e.g. "21".
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    override fun h(enabled: Boolean) {
        when (kind) {
            // Kind 12 only ever sets g_2.n; passing false never clears it.
            12 -> {
                if (enabled) {
                    g_2.n = true
                }
            }
            else -> {
                if (enabled) {
                    // Once x5.a_2's class is recorded as crashing, later calls skip the set; a
                    // throw here records it while the shield is enabled.
                    if (!FensaTix.isObjectCrashing(x5.a_2::class.java)) {
                        try {
                            x5.a_2.a_5.set(true)
                        } catch (e: Throwable) {
                            FensaTix.handleThrowable(x5.a_2::class.java, e)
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
    override fun createProvider(context: Context): KeyCipher {
        return KeystoreCipher(context)
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // Only casts the listener by kind; a listener of another type throws
            // ClassCastException.
            16 -> listener as v_2.b_2
            17 -> listener as v2.b_2
            18 -> listener as v2.b_2
            else -> listener as v2.b_2
        }
    }

    override fun provideFraudDetectionEnabled(): Boolean {
        return PaymentsFraudDetectionDataRepositoryFactoryKt.a()
    }

    companion object {

        @JvmStatic
        fun logError(Now: String, jobid: String, e: String) {
            q2.l_2.f(e, StringBuilder(Now).append(jobid).toString())
        }

        @JvmStatic
        fun roundScaled(flags: Float, jobid: Float, rawX: Float): Int {
            // Adds before scaling, then rounds half up: (1.2 + 0.3) * 2.5 = 3.75 gives 4.
            return Math.round((flags + jobid) * rawX)
        }

        @JvmStatic
        fun describeDataCategory(category: Int): String {
            // Unknown categories return the text "null", not a null reference.
            return when (category) {
                1 -> "USER_DATA"
                2 -> "APP_DATA"
                3 -> "CUSTOM_DATA"
                4 -> "CUSTOM_EVENTS"
                else -> "null"
            }
        }

        @JvmStatic
        fun toRotationDegrees(category: Int): Int {
            // Maps 1 to 4 onto quarter turns; any other value throws NullPointerException.
            when (category) {
                1 -> return 0
                2 -> return 90
                3 -> return 180
                4 -> return 270
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun fromRotationDegrees(degrees: Int): Int {
            // Reverse lookup over IntEnums.values(4); degrees with no match, such as 45, throw
            // IllegalArgumentException.
            for (category in IntEnums.values(4)) {
                if (toRotationDegrees(category) == degrees) return category
            }
            throw IllegalArgumentException(
                DispatchHandler.appendInt(
                    degrees,
                    "Invalid rotation degrees specified: "
                )
            )
        }

        @JvmStatic
        fun concatThree(head: String, base: String, hex: String): String {
            return head + base + hex
        }

        @JvmStatic
        fun newStringBuilder(base: String, hex: String): StringBuilder {
            // base and hex are ignored; the builder starts empty.
            return StringBuilder()
        }

        @JvmStatic
        fun appendPair(
            sb: StringBuilder,
            firstKey: Boolean,
            separator: String,
            secondKey: Boolean,
            comma: String
        ) {
            // Booleans append as text: true, "=", false, "," gives "true=false,".
            sb.append(firstKey).append(separator).append(secondKey).append(comma)
        }
    }
}
