package dispatch

import android.graphics.*
import android.os.*
import android.webkit.WebView
import androidx.credentials.playservices.HiddenActivity
import app.*
import app.editing.PlayClientImpl
import app.webbridge.WebBridgeException
import auth.SignInResult
import billing.BillingApiHost
import colorspace.RgbSpace
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.*
import core.*
import imagepicker.*
import java.io.*
import java.util.concurrent.*
import messaging.MessageChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.GraphicsMode
import player.*
import playback.PlaybackSession
import subtitles.*
import webbridge.WebChromeClientProxyApi
import webview.ApiRegistrar

@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val replies = ArrayList<Any?>()

    /**
     * Whatever the callback answers is collected into replies.
     */
    private fun reply() = PigeonReply(ArrayList(), { replies.add(it) })

    private fun app(name: String) = Tagged(129, listOf(name, null))

    private fun auth(name: String) = FirebaseAuth.getInstance(AppRegistry.appNamed(name))

    /**
     * The user also becomes the app's current user.
     */
    private fun user(name: String, uid: String) = FirebaseUser(uid, AppRegistry.appNamed(name)).also { auth(name).currentUser = it }

    /** Sends as [send] does, and waits for the reply from the thread that sends it. */
    private fun sendAndWait(api: String, vararg args: Any?): List<*>? {
        // Capacity 1 suits one reply per send; poll gives null if none comes within five seconds.
        val reply = ArrayBlockingQueue<List<*>>(1)
        MessageChannel(activity.engine.messenger, "dev.flutter.pigeon.$api", DartCodec, null).send(listOf(*args)) { reply.add(it as List<*>) }
        return reply.poll(5, TimeUnit.SECONDS)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun capturedImageIsResizedAsAskedThenAnswersThePendingCall() {
        val delegate = ImagePickerDelegate(activity)
        fun photo(name: String) = File(activity.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        val big = photo("big.jpg")
        // A maximum width of 10 on a 40x20 photo keeps the 2:1 ratio, giving 10x5; the original
        // file is deleted after scaling.
        delegate.setPendingCall(PickerMessages.ImageOptions(10.0, null, 50), null, reply())
        TaggedDispatcher(delegate, 0).onPathReady(big.path)
        val scaled = File(activity.cacheDir, "scaled_big.jpg")
        val image = scaled.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(listOf(10, 5), listOf(image.width, image.height))
        assertFalse(big.exists())
        val plain = photo("plain.jpg")
        // Without options the path is answered unchanged.
        delegate.setPendingCall(null, null, reply())
        TaggedDispatcher(delegate, 0).onPathReady(plain.path)
        assertEquals(listOf(listOf(listOf(scaled.path)), listOf(listOf(plain.path))), replies)
        // No call is pending now, so the path is kept as the lost result and no reply is sent.
        TaggedDispatcher(delegate, 0).onPathReady(plain.path)
        assertEquals(listOf(plain.path), delegate.lostResult)
        assertEquals(2, replies.size)
    }

    @Test
    fun credentialReplyIsTheUserCredentialOrTheAuthError() {
        val user = FirebaseUser("u1", AppRegistry.appNamed("credential"))
        val failed = Tasks.forException<Any?>(FirebaseAuthException("ERROR_USER_DISABLED", "disabled"))
        // Kinds 19 and 21 both turn a FirebaseAuthException into code, message and details;
        // ERROR_USER_DISABLED becomes "user-disabled".
        TaggedDispatcher(reply(), 19).onComplete(Tasks.forResult(SignInResult(user)))
        TaggedDispatcher(reply(), 19).onComplete(failed)
        TaggedDispatcher(reply(), 21).onComplete(failed)
        assertTrue((replies[0] as List<*>).single() is authplugin.AuthMessages.UserCredential)
        assertEquals(List(2) { listOf("user-disabled", "disabled", null) }, replies.drop(1))
    }

    @Test
    fun currentUserIsItsDetailsNoneOrTheLookupError() {
        val current = "firebase_auth_platform_interface.FirebaseAuthHostApi.currentUser"
        // No signed-in user is answered with null, not an error.
        assertEquals(listOf(null), activity.send(current, app("current")))
        user("current", "u2").email = "ada@example.org"
        assertEquals(listOf(Tagged(132, listOf("u2", "ada@example.org", false))), activity.send(current, app("current")))
        // A failing lookup replies with the exception's simple name and its string form.
        AppRegistry.appNamed("current").delete()
        assertEquals(listOf("AuthLookupException", "autherrors.AuthLookupException: FirebaseApp was deleted"),
            activity.send(current, app("current"))!!.take(2))
    }

    @Test
    fun idTokenComesFromTheBackendOrIsAnAuthError() {
        val token = "firebase_auth_platform_interface.FirebaseAuthUserHostApi.getIdToken"
        // These replies come from another thread, so each call waits; without a user the reply is
        // NO_CURRENT_USER.
        assertEquals(listOf("NO_CURRENT_USER", "No user currently signed in.", null), sendAndWait(token, app("token"), false))
        user("token", "u3")
        // A user without a backend account gives user-not-found; once the account exists the token
        // is "token:" plus the uid, and a null refresh flag gives "unknown".
        assertEquals("user-not-found", sendAndWait(token, app("token"), true)!![0])
        auth("token").backend.accounts["u3"] = AuthBackend.Account("u3", null)
        assertEquals(listOf(Tagged(135, listOf("token:u3"))), sendAndWait(token, app("token"), true))
        assertEquals(listOf("unknown", null, null), sendAndWait(token, app("token"), null))
    }

    @Test
    fun setStringListStoresTheListInTheNamedPreferences() {
        assertEquals(listOf(null), activity.send("shared_preferences_android.SharedPreferencesAsyncApi.setStringList",
            "names", listOf("Ada", "Grace"), Tagged(130, listOf("lists", false))))
        // The list is stored as a JSON array string under its key.
        assertEquals("[\"Ada\",\"Grace\"]", activity.getSharedPreferences("lists", 0).getString("names", null))
    }

    @Test
    fun webViewProxyConstructorAndSetters() {
        val api = "webview_flutter_android."
        val registrar = activity.engine.plugins[ApiRegistrar::class.java] as ApiRegistrar
        // Id 7 is how later calls address the new client.
        assertEquals(listOf(null), activity.send(api + "WebChromeClient.pigeon_defaultConstructor", 7L))
        val client = registrar.instances[7L] as WebChromeClientProxyApi.WebChromeClientImpl
        assertEquals(listOf(null), activity.send(api + "WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", Tagged(128, 7L), true))
        assertTrue(client.returnValueForOnShowFileChooser)
        val settings = WebView(activity).settings
        // An existing platform object is registered under id 8 so that Dart can address it.
        registrar.instances.add(8L, settings)
        assertEquals(listOf(null), activity.send(api + "WebSettings.setAllowFileAccess", Tagged(128, 8L), false))
        assertFalse(settings.allowFileAccess)
    }

    @Test
    fun loginRequestReplyIsDoneTheDartErrorOrNoConnection() {
        val outcomes = ArrayList<Outcome>()
        val callback = TaggedDispatcher({ it: Any? -> outcomes.add(it as Outcome) }, 0)
        // An empty list is success, three entries are Dart's code, message and details, and null
        // means no reply, reported as channel-error.
        listOf(listOf(), listOf("code", "message", "details"), null).forEach { callback.reply(it) }
        assertEquals(listOf(null, "code", "channel-error"), outcomes.map { (it.error as WebBridgeException?)?.code })
    }

    @Test
    fun billingDialogNeedsAClientAndAnActivityThenForwardsItsResult() {
        val show = "in_app_purchase_android.InAppPurchaseApi.showAlternativeBillingOnlyInformationDialog"
        // Without a client the call fails with UNAVAILABLE; with one the dialog's result is
        // forwarded; without an activity it fails with ACTIVITY_UNAVAILABLE.
        assertEquals(listOf("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null), activity.send(show))
        val host = activity.engine.plugins[BillingApiHost::class.java] as BillingApiHost
        host.client = PlayClientImpl(activity)
        assertEquals(listOf(Tagged(129, listOf(3L, "Alternative billing only is unavailable."))), activity.send(show))
        host.activity = null
        assertEquals(listOf("ACTIVITY_UNAVAILABLE", "Not attempting to show dialog", null), activity.send(show))
    }

    @Test
    fun signInFailureIsInterruptedOnlyForRetryableStatusCodes() {
        val hidden = Robolectric.buildActivity(HiddenActivity::class.java).create().get()
        val types = ArrayList<String?>()
        hidden.resultReceiver = object : ResultReceiver(null) {
            override fun onReceiveResult(code: Int, data: Bundle) { types.add(data.getString("EXCEPTION_TYPE")) }
        }
        // Of these, only status 7 becomes GET_INTERRUPTED; status 16 and a non-API exception both
        // become GET_NO_CREDENTIALS.
        listOf(ApiException(7, "network"), ApiException(16, "canceled"), IOException("io")).forEach { TaggedDispatcher(hidden, 0).onFailure(it) }
        assertEquals(listOf("GET_INTERRUPTED", "GET_NO_CREDENTIALS", "GET_NO_CREDENTIALS"), types)
        hidden.resultReceiver = null
        // With no receiver set, reporting a failure throws.
        assertThrows(NullPointerException::class.java) { TaggedDispatcher(hidden, 0).onFailure(IOException("io")) }
    }

    @Test
    fun subtitleSamplesAreKeptAndWrittenFromTheStartLimit() {
        // The first limit is Long.MIN_VALUE + 1, so every sample is written; with 2,000,000 only
        // the sample at 3,000,000 is. Both samples are kept either way.
        for ((limit, written) in listOf(-9223372036854775807L to listOf(1_000_000L, 3_000_000L), 2_000_000L to listOf(3_000_000L))) {
            val extractor = ValueHolder(limit)
            listOf(1_000_000L, 3_000_000L).forEach { TaggedDispatcher(extractor, 0).accept(TimedCues(it, listOf("Hello"), 500_000L)) }
            assertEquals(2, extractor.samples.size)
            assertEquals(written, extractor.output.map { it.timeUs })
        }
    }

    @Test
    fun transferIsClampedExceptThePlatformOetf() {
        // 0.6 doubled is 1.2, clamped to the upper bound 1.0.
        assertEquals(1.0, TaggedDispatcher(RgbSpace({ it }, { it * 2 }, 0.0, 1.0), 0).transform(0.6), 0.0)
        val srgb = ColorSpace.get(ColorSpace.Named.SRGB) as ColorSpace.Rgb
        // Kind 15 returns the platform sRGB OETF's value as it is.
        assertEquals(srgb.oetf.applyAsDouble(0.5), TaggedDispatcher(srgb, 15).transform(0.5), 0.0)
    }

    class Made

    class Fails { init { throw IllegalStateException("no") } }

    abstract class Abstract

    class Hidden private constructor()

    @Test
    fun noArgConstructorMakesTheInstanceOrSaysWhichFailed() {
        fun construct(type: Class<*>) = TaggedDispatcher(type.getDeclaredConstructor(), 0).construct()
        fun failure(type: Class<*>) = assertThrows(RuntimeException::class.java) { construct(type) }
        assertTrue(construct(Made::class.java) is Made)
        val failed = failure(Fails::class.java)
        /**
         * The message names the constructor, and the cause keeps the exception it threw.
         */
        assertEquals("Failed to invoke constructor 'dispatch.TaggedDispatcherTest\$Fails()' with no args", failed.message)
        assertEquals("no", failed.cause!!.message)
        /**
         * An abstract class fails with InstantiationException as the cause; a private constructor
         * fails with IllegalAccessException named in the message.
         */
        assertTrue(failure(Abstract::class.java).cause is InstantiationException)
        assertTrue(failure(Hidden::class.java).message!!.startsWith("Unexpected IllegalAccessException occurred (Gson 2.12.0)."))
    }

    @Test
    fun playerEventTellsTheStateOrTheInfo() {
        val seen = ArrayList<Any?>()
        val listener = object : ClickTarget.Listener {
            override fun onStateChanged(state: Int) { seen.add(state) }
            override fun onInfoChanged(info: PlayerInfo) { seen.add(info) }
        }
        val info = PlayerInfo("Song")
        // Kind 17 on a session reports its state; kind 0 on an info reports the info itself.
        TaggedDispatcher(PlaybackSession(3), 17).invoke(listener)
        TaggedDispatcher(info, 0).invoke(listener)
        assertEquals(listOf(3, info), seen)
    }
}
