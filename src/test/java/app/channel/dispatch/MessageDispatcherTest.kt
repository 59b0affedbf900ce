package app.channel.dispatch

import android.content.Intent
import android.net.http.SslCertificate
import android.os.Handler
import android.os.Looper
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.MainActivity
import app.Tagged
import app.auth.ReplyA
import app.cloud.TokenResult
import app.editing.PlayClientImpl
import app.media.AdaptiveTrack
import app.media.Responses
import app.media.TrackGroup
import app.media.TrackGroupArray
import app.send
import app.webbridge.HostMessageCallback
import app.webbridge.WebBridgeException
import app.webbridge.WebChromeClientApi
import app.webbridge.WebViewClientProxy
import auth.ActionCodeEmailDetails
import billing.BillingApiHost
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.AuthBackend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView
import core.AppRegistry
import googlesignin.SignInApi
import googlesignin.VoidReply
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import signinapi.SignInAccount
import signinapi.SignInClient
import signinimpl.SignInStore
import webview.ApiRegistrar

@RunWith(RobolectricTestRunner::class)
class MessageDispatcherTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val replies = ArrayList<Any?>()

    private fun app(name: String) = Tagged(129, listOf(name, null))

    /** Signs a user in on the app's auth, with an account the backend holds. */
    private fun signIn(appName: String, email: String): AuthBackend.Account {
        val auth = FirebaseAuth.getInstance(AppRegistry.appNamed(appName))
        auth.currentUser = FirebaseUser("u1", auth.app)
        return AuthBackend.Account("u1", email).also { auth.backend.accounts["u1"] = it }
    }

    /** Completes a task that [listener] waits on, as [outcome] says. */
    private fun complete(listener: MessageDispatcher, outcome: TaskCompletionSource<Any?>.() -> Unit) =
        TaskCompletionSource<Any?>().apply { task.addOnCompleteListener(listener); outcome() }

    @Test
    fun disconnectFinishesThePendingOperationOrRepliesTheStatusError() {
        val session = SignInApi.Delegate(activity, SignInClient(activity))
        for (outcome in listOf<TaskCompletionSource<Any?>.() -> Unit>({ setResult(null) }, { setException(Exception("revoked")) })) {
            // Each pass starts a fresh "disconnect" operation, then completes the task that the
            // dispatcher listens to.
            session.startOperation("disconnect", null, VoidReply(ArrayList(), { replies.add(it) }), null, null, null)
            complete(MessageDispatcher(session, 1), outcome)
        }
        // Any failure becomes this fixed "status" error. The exception's own message, "revoked",
        // is not passed on.
        assertEquals(listOf(listOf(null), listOf("status", "Failed to disconnect.", null)), replies)
    }

    @Test
    fun disconnectRevokesTheSignedInAccount() {
        val disconnect = "google_sign_in_android.GoogleSignInApi.disconnect"
        val store = SignInStore.getInstance(activity).apply { savedAccount = SignInAccount("7", null, null, 0) }
        assertEquals(listOf(null), activity.send(disconnect))
        assertNull(store.savedAccount)
        // The account is already gone, so a second disconnect fails with the same status error.
        assertEquals(listOf("status", "Failed to disconnect.", null), activity.send(disconnect))
    }

    @Test
    fun authVoidCompletionRepliesNullOrTheAuthError() {
        complete(MessageDispatcher(ReplyA(ArrayList(), { replies.add(it) }), 19)) { setResult(null) }
        complete(MessageDispatcher(ReplyA(ArrayList(), { replies.add(it) }), 19)) {
            setException(FirebaseAuthException("ERROR_USER_DISABLED", "The user account has been disabled."))
        }
        assertEquals(listOf(listOf(null), listOf("user-disabled", "The user account has been disabled.", null)), replies)
    }

    @Test
    fun verifyBeforeUpdateEmailMailsTheCodeOrNeedsASignedInUser() {
        val verify = "firebase_auth_platform_interface.FirebaseAuthUserHostApi.verifyBeforeUpdateEmail"
        // Without a signed-in user, the call fails before any mail is sent. This code is upper
        // case, unlike unenroll's.
        assertEquals(listOf("NO_CURRENT_USER", "No user currently signed in.", null), activity.send(verify, app("verify"), "new@example.org", null))
        signIn("verify", "old@example.org")
        // Action code settings are optional. When given, their URL is mailed with the code.
        assertEquals(listOf(null), activity.send(verify, app("verify"), "new@example.org", Tagged(134, listOf("https://example.org/done", true))))
        assertEquals(listOf(null), activity.send(verify, app("verify"), "other@example.org", null))
        val backend = FirebaseAuth.getInstance(AppRegistry.appNamed("verify")).backend
        assertEquals(listOf("new@example.org", "other@example.org"), backend.sentMail.map { it.to })
        assertEquals(listOf("https://example.org/done", null), backend.sentMail.map { it.settings?.url })
        // The mailed code records the address being replaced.
        assertEquals("old@example.org", (backend.actionCodes[backend.sentMail[0].code]!!.details() as ActionCodeEmailDetails).previousEmail())
        backend.accounts.clear() // the token request fails, and its continuation hands on the backend's code
        assertEquals("user-not-found", activity.send(verify, app("verify"), "new@example.org", null)!![0])
    }

    @Test
    fun unenrollRemovesTheFactorOrRepliesTheError() {
        val unenroll = "firebase_auth_platform_interface.MultiFactorUserHostApi.unenroll"
        // This error code is lower case with hyphens.
        assertEquals(listOf("no-current-user", "No user currently signed in.", null), activity.send(unenroll, app("mfu"), "f1"))
        val account = signIn("mfu", "ada@example.org").apply { factors.add("f1") }
        assertEquals(listOf(null), activity.send(unenroll, app("mfu"), "f1"))
        assertTrue(account.factors.isEmpty())
        // Removing the same factor twice fails the second time.
        assertEquals("multi-factor-info-not-found", activity.send(unenroll, app("mfu"), "f1")!![0])
    }

    @Test
    fun alternativeBillingQueryForwardsTheBillingResultOrIsNotReady() {
        val query = "in_app_purchase_android.InAppPurchaseApi.isAlternativeBillingOnlyAvailableAsync"
        // Before a client is set, the query fails with this fixed error.
        assertEquals(listOf("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null), activity.send(query))
        (activity.engine.plugins[BillingApiHost::class.java] as BillingApiHost).client = PlayClientImpl(activity)
        assertEquals(listOf(Tagged(129, listOf(3L, "Alternative billing only is unavailable."))), activity.send(query))
    }

    @Test
    fun setStringWritesTheNamedPreferencesFile() {
        assertEquals(listOf(null), activity.send("shared_preferences_android.SharedPreferencesAsyncApi.setString",
            "name", "Ada", Tagged(130, listOf("settings", false))))
        assertEquals("Ada", activity.getSharedPreferences("settings", 0).getString("name", null))
    }

    @Test
    fun webViewHostCallsActOnTheInstancesDartNames() {
        val registrar = activity.engine.plugins[ApiRegistrar::class.java] as ApiRegistrar
        fun ref(instance: Any) = Tagged(128, registrar.instances.identifierOf(instance))
        fun call(method: String, vararg args: Any?) = activity.send("webview_flutter_android.$method", *args)

        val handled = ArrayList<Int>()
        // sendToTarget posts to the handler, and the callback runs once the looper drains.
        call("AndroidMessage.sendToTarget", ref(Handler(Looper.getMainLooper()) { handled.add(it.what) }.obtainMessage(7)))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(7), handled)
        var hidden = false
        assertEquals(listOf(null), call("CustomViewCallback.onCustomViewHidden", ref(WebChromeClient.CustomViewCallback { hidden = true })))
        assertTrue(hidden)
        assertEquals(listOf(null), call("JavaScriptChannel.pigeon_defaultConstructor", 5L, "Print"))
        // The new instance is stored under the identifier Dart chose, 5.
        assertEquals("Print", (registrar.instances[5L] as HostMessageCallback).channelName)
        val certificate = SslCertificate("OU=Web,CN=example.org", "CN=Issuer", Date(0), Date())
        // getUName answers the OU part of the name.
        assertEquals(listOf("Web"), call("SslCertificateDName.getUName", ref(certificate.issuedTo)))
        val chromeClient = WebChromeClientApi.WebChromeClientImpl()
        call("WebChromeClient.setSynchronousReturnValueForOnConsoleMessage", ref(chromeClient), true)
        assertTrue(chromeClient.returnValueForOnConsoleMessage)
        val webView = WebView(activity)
        call("WebSettings.setBuiltInZoomControls", ref(webView.settings), true)
        assertTrue(webView.settings.builtInZoomControls)
        shadowOf(webView).setCanGoBack(true)
        assertEquals(listOf(null), call("WebView.goBack", ref(webView)))
        assertEquals(1, shadowOf(webView).goBackInvocations)
        val clients = listOf(WebViewClientProxy.FlagClient(), WebViewClientProxy.ReturnValueClient())
        // Both client kinds accept the flag.
        for (client in clients) assertEquals(listOf(null), call("WebViewClient.setSynchronousReturnValueForShouldOverrideUrlLoading", ref(client), true))
        assertEquals(listOf(true, true), clients.map { it.returnValue })
        // A plain WebViewClient is neither kind, so the call replies an error.
        val unsupported = call("WebViewClient.setSynchronousReturnValueForShouldOverrideUrlLoading", ref(WebViewClient()), true)!!
        assertEquals("java.lang.IllegalStateException: This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading.",
            unsupported[1])

        // clear drops both the strong references and the identifier map.
        assertEquals(listOf(null), call("PigeonInternalInstanceManager.clear"))
        assertTrue(registrar.instances.strongInstances.isEmpty() && registrar.instances.identifiers.isEmpty())
    }

    @Test
    fun onLoadResourceReplyGivesSuccessTheErrorOrTheConnectionError() {
        val results = ArrayList<Result<Unit>>()
        val callback: (Result<Unit>) -> Unit = { results.add(it) }
        // An empty list means success, three elements mean an error, and null means a channel
        // error.
        for (reply in listOf(listOf(), listOf("bad", "Bad request.", "x"), null)) MessageDispatcher(callback, 0).reply(reply)
        assertTrue(results[0].isSuccess)
        assertEquals(listOf("bad", "channel-error"), results.drop(1).map { (it.exceptionOrNull() as WebBridgeException).code })
    }

    @Test
    fun proxiedNotificationsAreLoggedUntilNoneIsLeft() {
        val messaging = FirebaseMessaging(org.robolectric.RuntimeEnvironment.getApplication(), null)
        listOf("m1", "m2").forEach { messaging.proxied.add(TokenResult(Intent().putExtra("google.message_id", it))) }
        // Draining logs one line per proxied message, in queue order, and leaves the queue empty.
        messaging.handleProxiedNotificationData()
        assertTrue(messaging.proxied.isEmpty())
        assertEquals(listOf("Notification received: m1", "Notification received: m2"),
            ShadowLog.getLogsForTag("FirebaseMessaging").map { it.msg })
    }

    @Test
    fun successListenerHandsTheResultToTheFunction() {
        MessageDispatcher({ result: Any? -> replies.add(result) }, 3).onSuccess("token")
        assertEquals(listOf("token"), replies)
    }

    @Test
    fun trackFactoryMakesOneTrackPerEntryOfTheGroup() {
        val parameters = TrackGroup()
        // Three support values are given but only two tracks are made. The count follows the
        // group's length of 2.
        val tracks = MessageDispatcher(parameters, 0).createTracks(1, TrackGroupArray(2), intArrayOf(4, 3, 9))
        assertEquals(listOf(Triple(1, 0, 4), Triple(1, 1, 3)), tracks.map { Triple(it.groupIndex, it.trackIndex, it.support) })
        // Every track shares the one parameters object.
        assertTrue(tracks.all { it.parameters === parameters })
    }

    @Test
    fun listenerEventHandsTheCuesOn() {
        MessageDispatcher(listOf("cue"), 0).invoke(Responses.Listener { replies.addAll(it) })
        assertEquals(listOf("cue"), replies)
    }

    @Test
    fun challengeFormSubmitKeepsTheEntryAndClicksTheZone() {
        val zone = ChallengeZoneWebView(activity)
        var clicked = false
        zone.setOnClickListener { clicked = true }
        // Submitting stores the form data as the user entry and clicks the zone.
        MessageDispatcher(zone, 0).onHtmlSubmit("otp=123456")
        assertEquals("otp=123456", zone.userEntry)
        assertTrue(clicked)
    }
}
