package app.bridge2

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.ResultReceiver
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.credentials.playservices.HiddenActivity
import app.DartCodec
import app.MainActivity
import app.Tagged
import app.auth.StringResultReply
import app.billing.BillingResultCallback
import app.editing.ExtendedPlayClient
import app.editing.PlayClientImpl
import app.media.MediaInfo
import app.media.PlayerEvents
import app.playback.PlaybackInfo
import app.player.PlayerPlugin
import app.player.VideoPlayer
import app.send
import app.util.CallbackHolder
import app.webbridge.WebBridgeException
import billing.BillingApiHost
import billing.BillingMessages
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.AuthBackend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.internal.GenericIdpActivity
import core.AppRegistry
import core.Outcome
import dispatch.DispatchQueue
import java.util.Date
import messaging.MessageChannel
import org.apache.tika.sax.SafeContentHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboWebSettings
import org.robolectric.shadows.ShadowMediaPlayer
import org.xml.sax.helpers.DefaultHandler
import webview.ApiRegistrar

/**
 * Replies are lists: [value] on success, and [code, message, details] on error.
 */
@RunWith(RobolectricTestRunner::class)
class PigeonMessageHandlerTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val replies = ArrayList<Any?>()
    private val registrar get() = activity.engine.plugins[ApiRegistrar::class.java] as ApiRegistrar

    /**
     * Wraps an instance's identifier in the tag used for instance references, so host calls can
     * look it up.
     */
    private fun ref(instance: Any) = Tagged(128, registrar.instances.identifierOf(instance))

    private fun webView(method: String, vararg args: Any?) = activity.send("webview_flutter_android.$method", *args)

    @Test
    fun startConnectionBuildsTheClientOnceAndRepliesTheSetupResult() {
        val start = "in_app_purchase_android.InAppPurchaseApi.startConnection"
        // The expected reply is a tagged billing result with code 0 and an empty message.
        val ok = listOf(Tagged(129, listOf(0L, "")))
        assertEquals(ok, activity.send(start, 1L, Tagged(130, 2L), Tagged(131, listOf(true))))
        val host = activity.engine.plugins[BillingApiHost::class.java] as BillingApiHost
        val client = host.client
        assertTrue(client is ExtendedPlayClient)
        // A second startConnection, even with different arguments, must reuse the client built by
        // the first.
        assertEquals(ok, activity.send(start, 2L, Tagged(130, 0L), null))
        assertSame(client, host.client)
    }

    @Test
    fun dispatchRequestReachesTheUnnamedPlugin() {
        assertEquals(listOf(null), activity.send("dispatch.DispatchHost.handle", Tagged(129, listOf<Any?>())))
        assertEquals(listOf(null), activity.send("dispatch.DispatchHost.handle", null))
        // Both calls queue a request. The null argument is kept as a null entry, not dropped, so
        // the order reads true, false.
        assertEquals(listOf(true, false), (activity.engine.plugins[DispatchQueue::class.java] as DispatchQueue).requests.map { it != null })
    }

    @Test
    fun alternativeBillingTokenResponseCarriesTheResultAndAnEmptyToken() {
        // dispatch answers the callback synchronously, so replies holds exactly one list.
        PlayClientImpl(activity).dispatch(PigeonMessageHandler(BillingResultCallback(ArrayList(), { replies.add(it) }), 0))
        val response = (replies.single() as List<*>).single() as BillingMessages.PlatformTokenResponse
        // When alternative billing is unavailable, the token is an empty string, not null.
        assertEquals(listOf(BillingMessages.PlatformBillingResult(3, "Alternative billing only is unavailable."), ""), response.toList())
    }

    @Test
    fun stringTaskReplyIsTheValueOrTheAuthError() {
        for (outcome in listOf<TaskCompletionSource<Any?>.() -> Unit>({ setResult("ada@example.org") },
            { setException(FirebaseAuthException("ERROR_EXPIRED_ACTION_CODE", "The code expired.")) })) {
            TaskCompletionSource<Any?>().apply {
                task.addOnCompleteListener(PigeonMessageHandler(StringResultReply(ArrayList(), { replies.add(it) }), 15))
                outcome()
            }
        }
        // A success wraps the value in a one-element list. An error gives the code, the message
        // and null details.
        assertEquals(listOf(listOf("ada@example.org"), listOf("expired-action-code", "The code expired.", null)), replies)
    }

    @Test
    fun linkWithProviderLinksOnceTheSignInActivityReturnsAndRefusesASecondFlow() {
        val auth = FirebaseAuth.getInstance(AppRegistry.appNamed("link"))
        auth.currentUser = FirebaseUser("u1", auth.app).apply { email = "ada@example.org" }
        val account = AuthBackend.Account("u1", "ada@example.org").also { auth.backend.accounts["u1"] = it }
        val link = "firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithProvider"
        val args = listOf(Tagged(129, listOf("link", null)), Tagged(138, listOf("github.com", listOf("repo"), mapOf("allow_signup" to "false"))))
        // This first request stays pending until the sign-in activity returns.
        MessageChannel(activity.engine.messenger, "dev.flutter.pigeon.$link", DartCodec, null).send(args) { replies.add(it) }
        // A second flow started while one is pending fails at once with this code.
        assertEquals("web-context-already-presented", activity.send(link, *args.toTypedArray())!![0])
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("repo"), intent.getStringArrayListExtra("com.google.firebase.auth.KEY_PROVIDER_SCOPES"))
        // No reply yet, because linking waits for the started sign-in activity.
        assertTrue(replies.isEmpty())
        // Running the activity with the captured intent finishes the flow. The reply carries the
        // user, and the account gains the provider.
        Robolectric.buildActivity(GenericIdpActivity::class.java, intent).setup()
        assertEquals(listOf(listOf(Tagged(133, listOf(Tagged(132, listOf("u1", "ada@example.org", false)))))), replies)
        assertEquals(listOf("github.com"), account.providers)
    }

    @Test
    fun oneTapFailureTellsTheReceiverInterruptedOnlyForARetryableStatus() {
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                replies.add(resultData!!.getString("EXCEPTION_TYPE"))
            }
        }
        // Two status codes and one exception that is not an ApiException. Only the first status
        // yields GET_INTERRUPTED.
        for (failure in listOf(ApiException(Status(7, null, null, null)), ApiException(Status(16, null, null, null)), IllegalStateException())) {
            val hidden = Robolectric.buildActivity(HiddenActivity::class.java, Intent().putExtra("RESULT_RECEIVER", receiver)).setup().get()
            PigeonMessageHandler(hidden, 0).onFailure(failure)
        }
        assertEquals(listOf("GET_INTERRUPTED", "GET_NO_CREDENTIALS", "GET_NO_CREDENTIALS"), replies)
    }

    @Test
    fun preferenceReadAnswersTheStoredValue() {
        // commit() writes synchronously, so the read below needs no waiting.
        activity.getSharedPreferences("settings", 0).edit().putBoolean("dark", true).commit()
        assertEquals(listOf(true), activity.send("shared_preferences_android.SharedPreferencesAsyncApi.getBool", "dark",
            Tagged(130, listOf("settings", false))))
    }

    @Test
    fun initializeDisposesEveryPlayer() {
        val plugin = activity.engine.plugins[PlayerPlugin::class.java] as PlayerPlugin
        val media = listOf(MediaPlayer(), MediaPlayer())
        // The players are keyed 0 and 1.
        media.forEachIndexed { i, player -> plugin.players.put(i.toLong(), VideoPlayer(player)) }
        assertEquals(listOf(null), activity.send("video_player_android.AndroidVideoPlayerApi.initialize"))
        // initialize empties the map and releases every MediaPlayer, which leaves each in the END
        // state.
        assertEquals(0, plugin.players.size())
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), media.map { shadowOf(it).state })
    }

    @Test
    fun permissionDenyAnswersTheRequestOrRepliesItsError() {
        val request = object : PermissionRequest() {
            override fun getOrigin() = Uri.parse("https://example.org")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) {}
            override fun deny() {
                // The fake refuses a second deny, so the second host call must surface that
                // exception.
                check(replies.isEmpty()) { "Already answered." }
                replies.add("denied")
            }
        }
        assertEquals(listOf(null), webView("PermissionRequest.deny", ref(request)))
        assertEquals(listOf("denied"), replies)
        // A throwing host method replies an error whose second element is the exception's
        // toString().
        assertEquals("java.lang.IllegalStateException: Already answered.", webView("PermissionRequest.deny", ref(request))!![1])
    }

    @Test
    fun sslErrorCheckMapsEachKindToItsNativeErrorAndRejectsUnknown() {
        val error = SslError(SslError.SSL_EXPIRED, SslCertificate("CN=example.org", "CN=Issuer", Date(0), Date()), "https://example.org")
        // The error now holds two kinds, and hasError must report each one independently.
        error.addError(SslError.SSL_UNTRUSTED)
        val answers = (0L..5L).map { webView("SslError.hasError", ref(error), Tagged(132, it))!!.single() }
        // For kinds 0 to 5, only 1 and 5 are true for this error.
        assertEquals(listOf(false, true, false, false, false, true), answers)
        assertEquals("java.lang.IllegalArgumentException: UNKNOWN doesn't represent a native value.",
            webView("SslError.hasError", ref(error), Tagged(132, 6L))!![1])
    }

    @Test
    fun geolocationSetterSetsTheWebSettings() {
        val settings = WebView(activity).settings
        assertEquals(listOf(null), webView("WebSettings.setGeolocationEnabled", ref(settings), true))
        assertTrue((settings as RoboWebSettings).geolocationEnabled)
    }

    @Test
    fun jsAlertAndClientCertRepliesGiveSuccessTheErrorOrTheConnectionError() {
        // Three reply shapes: an empty list means success, three elements mean an error, and null
        // means a channel failure.
        for (reply in listOf(listOf(), listOf("bad", "Bad request.", "x"), null)) {
            // Selectors 9 and 11 name different Dart methods in their channel-error message.
            PigeonMessageHandler(CallbackHolder({ result: Any? -> replies.add(result) }), 9).reply(reply)
            PigeonMessageHandler({ result: Any? -> replies.add(result) }, 11).reply(reply)
        }
        val errors = replies.map { (it as Outcome).error as WebBridgeException? }
        assertEquals(listOf(null, null, "bad", "bad", "channel-error", "channel-error"), errors.map { it?.code })
        // Entries 4 and 5 come from the null reply. Each message ends with its own Dart method
        // name.
        assertTrue(errors[4]!!.message!!.endsWith("WebChromeClient.onJsAlert'.") && errors[5]!!.message!!.endsWith("onReceivedClientCertRequest'."))
    }

    @Test
    fun mediaListenerEventTellsTheMediaInfoOrThePlaybackState() {
        val listener = object : PlayerEvents.Listener {
            override fun onMediaInfoChanged(info: MediaInfo) {
                replies.add(info)
            }

            override fun onStateChanged(state: Int) {
                replies.add(state)
            }
        }
        val info = MediaInfo()
        // MediaInfo goes to onMediaInfoChanged. PlaybackInfo(3) goes to onStateChanged with state
        // 3.
        PigeonMessageHandler(info, 13).invoke(listener)
        PigeonMessageHandler(PlaybackInfo(3), 12).invoke(listener)
        assertEquals(listOf(info, 3), replies)
    }

    @Test
    fun textOutputWritesTheRunOnToTheDecoratedHandler() {
        val text = StringBuilder()
        val safe = SafeContentHandler(object : DefaultHandler() {
            override fun characters(ch: CharArray, start: Int, length: Int) {
                text.append(ch, start, length)
            }
        })
        // Offset 3 and length 5 pick "Hello" out of "<p>Hello</p>", which is characters 3 to 7.
        PigeonMessageHandler(safe, 0).write("<p>Hello</p>".toCharArray(), 3, 5)
        assertEquals("Hello", text.toString())
    }
}
