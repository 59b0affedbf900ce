package app.channel2

import android.graphics.ColorSpace
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.PermissionRequest
import android.webkit.WebView
import app.DartCodec
import app.MainActivity
import app.Tagged
import app.editing.PlayClientImpl
import app.send
import app.webbridge.WebBridgeException
import auth.SignInResult
import billing.BillingApiHost
import callbacks.LoadData
import callbacks.LoadInfo
import colorspace.RgbSpace
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.gson.internal.ObjectConstructor
import com.google.firebase.auth.AuthBackend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import com.stripe.android.financialconnections.analytics.FinancialConnectionsEvent
import authplugin.AuthMessages
import core.AppRegistry
import core.PigeonReply
import events.TextDispatcher
import java.security.PublicKey
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.util.Date
import messaging.MessageChannel
import messaging.StandardMessageCodec
import model.ListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import playback.PlaybackListener
import prompt.CallbackHolder
import stripeevents.EventEmitter
import webview.ApiRegistrar
import webview.ObjectHostApi
import webview.ResultWrapper

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val messenger = activity.engine.messenger
    private val registrar = activity.engine.plugins[ApiRegistrar::class.java] as ApiRegistrar

    /**
     * References travel as Tagged(128, identifier), using the identifier the registrar holds for
     * the instance.
     */
    private fun ref(instance: Any) = Tagged(128, registrar.instances.identifierOf(instance))

    private fun webView(method: String, vararg args: Any?) = activity.send("webview_flutter_android.$method", *args)

    /** A certificate whose encoding is [bytes], or fails without them. */
    private class TestCertificate(private val bytes: ByteArray?) : Certificate("X.509") {
        // A null encoding makes getEncoded throw, so the failure path can be tested.
        override fun getEncoded() = bytes ?: throw CertificateEncodingException("unreadable")
        override fun verify(key: PublicKey) {}
        override fun verify(key: PublicKey, sigProvider: String) {}
        override fun toString() = "test certificate"
        override fun getPublicKey(): PublicKey? = null
    }

    @Test
    fun reportingDetailsQueryRepliesLaterOrIsNotReady() {
        val query = "in_app_purchase_android.InAppPurchaseApi.createAlternativeBillingOnlyReportingDetailsAsync"
        assertEquals(listOf("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null), activity.send(query))
        (activity.engine.plugins[BillingApiHost::class.java] as BillingApiHost).client = PlayClientImpl(activity)
        val replies = ArrayList<Any?>()
        MessageChannel(messenger, "dev.flutter.pigeon.$query", DartCodec, null).send(listOf<Any?>()) { replies += it }
        // The reply waits on the main looper. Nothing arrives until the looper runs.
        assertTrue(replies.isEmpty())
        ShadowLooper.idleMainLooper()
        val result = Tagged(129, listOf(3L, "Alternative billing only is unavailable."))
        assertEquals(listOf(listOf(Tagged(130, listOf(result, "")))), replies)
    }

    @Test
    fun getDoubleReadsTheNamedPreferencesFile() {
        activity.getSharedPreferences("settings", 0).edit().putFloat("scale", 1.5f).commit()
        // 1.5f is exact in binary, so reading the float back as a double gives exactly 1.5.
        assertEquals(listOf(1.5), activity.send("shared_preferences_android.SharedPreferencesAsyncApi.getDouble",
            "scale", Tagged(130, listOf("settings", false))))
    }

    @Test
    fun certificateRepliesItsEncodingOrTheEncodingError() {
        assertEquals(listOf<Byte>(1, 2), (webView("Certificate.getEncoded", ref(TestCertificate(byteArrayOf(1, 2))))!![0] as ByteArray).toList())
        // The encoding failure is answered as a RuntimeException.
        assertEquals("RuntimeException", webView("Certificate.getEncoded", ref(TestCertificate(null)))!![0])
    }

    @Test
    fun defaultConstructorAddsTheInstanceUnderDartsIdentifier() {
        // Dart chooses the identifier (7). The instance must be added under exactly that
        // identifier.
        assertEquals(listOf(null), webView("DownloadListener.pigeon_defaultConstructor", 7L))
        assertTrue(registrar.instances[7L] is ObjectHostApi.InstanceCreator)
    }

    @Test
    fun permissionRequestGrantsTheResources() {
        val granted = ArrayList<String>()
        val request = object : PermissionRequest() {
            override fun getOrigin() = Uri.EMPTY
            override fun getResources() = arrayOf<String>()
            override fun grant(resources: Array<String>) { granted += resources }
            override fun deny() {}
        }
        assertEquals(listOf(null), webView("PermissionRequest.grant", ref(request), listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)))
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)
    }

    @Test
    fun sslErrorTypeFollowsThePrimaryErrorOrIsUnknown() {
        val certificate = SslCertificate("CN=example.org", "CN=Issuer", Date(0), Date())
        val types = listOf(0, 1, 2, 3, 4, 5, 42).map {
            webView("SslError.getPrimaryError", ref(SslError(it, certificate, "https://example.org")))!![0]
        }
        // Android's codes 0–5 (not yet valid, expired, id mismatch, untrusted, date invalid,
        // invalid) are answered as 4, 1, 2, 5, 0, 3. Any other code, such as 42, is answered as 6.
        assertEquals(listOf(4L, 1L, 2L, 5L, 0L, 3L, 6L).map { Tagged(132, it) }, types)
    }

    @Test
    fun setAllowContentAccessChangesTheSettings() {
        val settings = WebView(activity).settings
        assertEquals(listOf(null), webView("WebSettings.setAllowContentAccess", ref(settings), false))
        assertFalse(settings.allowContentAccess)
    }

    @Test
    fun featureSupportFollowsTheWebView() {
        assertEquals(listOf(true), webView("WebViewFeature.isFeatureSupported", "START_SAFE_BROWSING"))
        // An unknown feature name answers false rather than an error.
        assertEquals(listOf(false), webView("WebViewFeature.isFeatureSupported", "NO_SUCH_FEATURE"))
    }

    @Test
    fun linkWithCredentialNeedsAUserAndACredential() {
        val link = "firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithCredential"
        val app = Tagged(129, listOf("credentialLink", null))
        val email = mapOf("signInMethod" to "password", "email" to "ada@example.org", "secret" to "pw")
        assertEquals(listOf("NO_CURRENT_USER", "No user currently signed in.", null), activity.send(link, app, email))
        val auth = FirebaseAuth.getInstance(AppRegistry.appNamed("credentialLink"))
        auth.currentUser = FirebaseUser("u1", auth.app)
        val account = AuthBackend.Account("u1", null).also { auth.backend.accounts["u1"] = it }
        // Even with a signed-in user, a null credential is rejected.
        assertEquals("INVALID_CREDENTIAL", activity.send(link, app, null)!![0])
        assertEquals(listOf(Tagged(133, listOf(Tagged(132, listOf("u1", "ada@example.org", false))))), activity.send(link, app, email))
        // Linking the password credential writes its email into the backend account, which had
        // none.
        assertEquals("ada@example.org", account.email)
    }

    @Test
    fun dartsAnswerReachesTheJsPromptAndPageStartedCallbacks() {
        val pigeon = "dev.flutter.pigeon.webview_flutter_android."
        val prompt = MessageChannel(messenger, pigeon + "WebChromeClient.onJsPrompt", StandardMessageCodec(), null)
        val started = MessageChannel(messenger, pigeon + "WebViewClient.onPageStarted", StandardMessageCodec(), null)
        val got = ArrayList<String>()
        fun record(result: Result<*>) = result.fold({ got += "ok $it" }, { got += (it as WebBridgeException).code + " " + it.message })
        // Three rounds: a value, an error triple, and no handler at all. With no handler, both
        // callbacks get a channel-error.
        for (answer in listOf(listOf("typed"), listOf("denied", "Not allowed.", null), null)) {
            for (channel in listOf(prompt, started)) channel.setMessageHandler(answer?.let { MessageChannel.MessageHandler<Any?> { _, reply -> reply.reply(it) } })
            // Handlers reply at once, so results are recorded in send order, prompt before
            // page-started, in each round.
            prompt.send(listOf("Name?"), ChannelHandler(CallbackHolder { r: ResultWrapper<String?> -> record(r.result) }, 14))
            // Page-started ignores the answer's content and reports Unit.
            started.send(listOf("https://example.org"), ChannelHandler({ r: Result<Unit> -> record(r) }, 1))
        }
        val noConnection = "channel-error Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android."
        assertEquals(listOf("ok typed", "ok kotlin.Unit", "denied Not allowed.", "denied Not allowed.",
            noConnection + "WebChromeClient.onJsPrompt'.", noConnection + "WebViewClient.onPageStarted'."), got)
    }

    @Test
    fun authCompletionsReplyTheResultOrTheAuthError() {
        val replies = ArrayList<Any?>()
        val user = FirebaseUser("u1", AppRegistry.appNamed("done")).apply { email = "ada@example.org" }
        val failed = Tasks.forException<Any?>(FirebaseAuthException("ERROR_USER_DISABLED", "Disabled."))
        for ((kind, result) in listOf(22 to null, 23 to SignInResult(user), 24 to null)) {
            // The replies go through the auth codec and are decoded again, so they are compared as
            // plain values.
            Tasks.forResult<Any?>(result).addOnCompleteListener(ChannelHandler(PigeonReply(ArrayList(), { replies += it }), kind))
            failed.addOnCompleteListener(ChannelHandler(PigeonReply(ArrayList(), { replies += it }), kind))
        }
        // ERROR_USER_DISABLED is answered as "user-disabled": prefix dropped, lower case, dashes.
        val error = listOf("user-disabled", "Disabled.", null)
        val credential = Tagged(133, listOf(Tagged(132, listOf("u1", "ada@example.org", false))))
        assertEquals(listOf(listOf(null), error, listOf(credential), error, listOf(null), error),
            DartCodec.decodeMessage(AuthMessages.codec.encodeMessage(replies)))
    }

    @Test
    fun transferAppliesThePlatformEotfOrTheClampedOne() {
        val srgb = ColorSpace.get(ColorSpace.Named.SRGB) as ColorSpace.Rgb
        // The sRGB curve gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214 for 0.5.
        assertEquals(0.214, ChannelHandler(srgb, 19).transfer(0.5), 0.001)
        // 1.5 is clamped to the range top, 1.0, and then doubled to 2.0. Unclamped, doubling would
        // give 3.0.
        assertEquals(2.0, ChannelHandler(RgbSpace({ it * 2 }, { it / 2 }, 0.0, 1.0), 20).transfer(1.5), 0.0)
    }

    @Test
    fun financialConnectionsEventIsEmittedToDart() {
        val calls = ArrayList<Any?>()
        MessageChannel(messenger, "flutter.stripe/payments", StandardMessageCodec(), null).setMessageHandler { message, _ -> calls += message }
        ChannelHandler(EventEmitter(messenger), 1).onEvent(FinancialConnectionsEvent("open", mapOf("manualEntry" to false)))
        // The event reaches Dart as a method name followed by a map of its name and metadata.
        assertEquals(listOf(listOf("onFinancialConnectionsEvent", mapOf("name" to "open", "metadata" to mapOf("manualEntry" to false)))), calls)
    }

    @Test
    fun stepsHandTheirValueToTheTarget() {
        val got = ArrayList<Any?>()
        val onSuccess: (Any?) -> Unit = { got += it }
        Tasks.forResult<Any?>("token").addOnSuccessListener(ChannelHandler(onSuccess, 1))
        ChannelHandler(TextDispatcher().apply { listeners += TextDispatcher.Listener { got += it } }, 1).onText("hello")
        got += ChannelHandler(ObjectConstructor { "made" }, String::class.java).create()
        val data = LoadData()
        ChannelHandler(null, LoadInfo(), data, null, false).invoke(object : PlaybackListener {
            override fun onLoadData(data: LoadData?) { got += data }
        })
        assertEquals(listOf("token", "hello", "made", data), got)
        val builder = ImmutableList.Builder<ListItem>()
        val item = ListItem()
        ChannelHandler(builder, 1).accept(item)
        assertEquals(listOf(item), builder.build())
    }
}
