package app.bridge2

import android.content.ClipDescription
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import android.webkit.ClientCertRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatEditText
import app.DartCodec
import app.MainActivity
import app.Tagged
import app.send
import app.webbridge.ChooserHost
import app.webbridge.UriResultCallback
import codec.CodecInfo
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthBackend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import core.AppRegistry
import firebaseauth.VoidResult
import holder.CallbackBox
import inputcontent.InputConnectionCompat
import location.LocationManagerClient
import lookup.LookupTable
import media.TrackFormat
import messaging.EventStream
import messaging.MessageChannel
import org.apache.tika.sax.SafeContentHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.xml.sax.helpers.DefaultHandler
import requests.RequestQueue
import scheduling.WorkRestorer
import service.ServiceApi
import signinapi.SignInAccount
import signinapi.SignInOptions
import signinimpl.SignInStore
import transport.TransportContext
import webview.ApiRegistrar
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RunWith(RobolectricTestRunner::class)
class ChannelDispatcherTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own activity and engine.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val registrar = activity.engine.plugins[ApiRegistrar::class.java] as ApiRegistrar

    /**
     * An instance is passed as a value tagged 128 that carries its registry identifier.
     */
    private fun ref(instance: Any) = Tagged(128, registrar.instances.identifierOf(instance))

    @Test
    fun signInSilentlyNeedsASignInUntilTheDeviceHoldsAnAccount() {
        val silent = "google_sign_in_android.GoogleSignInApi.signInSilently"
        // With nothing saved on the device, the reply is an error whose code is sign_in_required.
        assertEquals("sign_in_required", activity.send(silent)!![0])
        SignInStore.getInstance(activity).apply {
            savedOptions = SignInOptions(null, false, false, null, emptyList())
            // Expiry is in seconds, one hour ahead of now.
            savedAccount = SignInAccount("7", "ada@example.org", "Ada", System.currentTimeMillis() / 1000 + 3600)
        }
        // The account comes back as display name, email and id, followed by three nulls.
        assertEquals(listOf(Tagged(129, listOf("Ada", "ada@example.org", "7", null, null, null))), activity.send(silent))
    }

    @Test
    fun preferenceRemoveAndRead() {
        val legacy = activity.getSharedPreferences("FlutterSharedPreferences", 0)
        // commit rather than apply, so the value is written before the call runs.
        legacy.edit().putString("flutter.k", "v").commit()
        // Removing from the legacy FlutterSharedPreferences file replies true.
        assertEquals(listOf(true), activity.send("shared_preferences_android.SharedPreferencesApi.remove", "flutter.k"))
        assertFalse(legacy.contains("flutter.k"))
        activity.getSharedPreferences("settings", 0).edit().putLong("count", 3).commit()
        // The options name the preferences file to read, and the value comes back as a Long.
        assertEquals(listOf(3L), activity.send("shared_preferences_android.SharedPreferencesAsyncApi.getInt",
            "count", Tagged(130, listOf("settings", false))))
    }

    @Test
    fun unnamedPluginsDisposeTheSessionLookUpAKeyAndHandleARequest() {
        val service = activity.engine.plugins[ServiceApi::class.java] as ServiceApi
        var disposed = 0
        service.session = ServiceApi.Session { disposed++ }
        // A second dispose replies normally but does not dispose the session again.
        assertEquals(listOf(null), activity.send("service.ServiceApi.dispose"))
        assertEquals(listOf(null), activity.send("service.ServiceApi.dispose"))
        assertEquals(1, disposed)
        (activity.engine.plugins[LookupTable::class.java] as LookupTable).values["theme"] = "dark"
        assertEquals(listOf("dark"), activity.send("lookup.LookupApi.lookup", "theme"))
        // The request is queued and the reply is null.
        assertEquals(listOf(null), activity.send("requests.RequestApi.handle", Tagged(129, listOf<Any?>())))
        assertEquals(1, (activity.engine.plugins[RequestQueue::class.java] as RequestQueue).requests.size)
    }

    /**
     * A request whose cancel throws, used to check how the failure is answered.
     */
    class CertRequest(private val fails: Boolean) : ClientCertRequest() {
        var cancelled = false
        override fun getKeyTypes() = null
        override fun getPrincipals() = null
        override fun getHost() = "example.org"
        override fun getPort() = 443
        override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate>?) {}
        override fun ignore() {}
        override fun cancel() {
            check(!fails) { "gone" }
            cancelled = true
        }
    }

    @Test
    fun textZoomAndCertificateRequestCancel() {
        val settings = WebView(activity).settings
        // The zoom reaches the real WebSettings behind the reference.
        assertEquals(listOf(null), activity.send("webview_flutter_android.WebSettings.setTextZoom", ref(settings), 150))
        assertEquals(150, settings.textZoom)
        val request = CertRequest(false)
        assertEquals(listOf(null), activity.send("webview_flutter_android.ClientCertRequest.cancel", ref(request)))
        assertTrue(request.cancelled)
        // A throwing cancel comes back as an error whose first element is the exception's simple
        // class name.
        assertEquals("IllegalStateException", activity.send("webview_flutter_android.ClientCertRequest.cancel", ref(CertRequest(true)))!![0])
    }

    /**
     * Each URI array handed to the WebView callback is kept here.
     */
    private val chosen = ArrayList<Array<Uri>>()

    /** Asks the Dart side for files, which replies [dartReply] (no reply at all when null). */
    private fun showFileChooser(dartReply: List<Any?>?) {
        val name = "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onShowFileChooser"
        // The Dart side is answered with the plain DartCodec. A null reply removes the handler, so
        // the send is never answered.
        MessageChannel(activity.engine.messenger, name, DartCodec, null)
            .setMessageHandler(dartReply?.let { { _, reply -> reply.reply(it) } })
        val callback = UriResultCallback(ChooserHost.Session(ChooserHost(registrar)), true, ValueCallback<Array<Uri>> { chosen.add(it) })
        // Kind 4 processes the reply and hands the result to the callback.
        MessageChannel(activity.engine.messenger, name, registrar.codec(), null).send(listOf<Any?>(), ChannelDispatcher(CallbackBox(callback), 4))
    }

    @Test
    fun fileChooserReplyHandsTheTwoPathsOnAndReportsErrors() {
        showFileChooser(listOf(listOf("file:///a.png", "file:///b.png")))
        // Paths arrive as strings and are passed on as URIs, in order.
        assertEquals(listOf(Uri.parse("file:///a.png"), Uri.parse("file:///b.png")), chosen.single().toList())
        // An error, a null result and an unreachable channel each reach the callback nothing. They
        // are only logged under WebViewHost.
        showFileChooser(listOf("denied", "No access", null))
        showFileChooser(listOf(null))
        showFileChooser(null)
        assertEquals(1, chosen.size)
        assertEquals(listOf("No access", "Flutter api returned null value for non-null return value.",
            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onShowFileChooser'."),
            ShadowLog.getLogsForTag("WebViewHost").map { it.msg.substringAfter("Message: ") })
    }

    @Test
    fun reauthenticateWithCredential() {
        val reauth = "firebase_auth_platform_interface.FirebaseAuthUserHostApi.reauthenticateWithCredential"
        val app = Tagged(129, listOf("reauth", null))
        val password = mapOf("signInMethod" to "password", "email" to "ada@example.org", "secret" to "pw")
        // Without a current user the reply is the NO_CURRENT_USER error triple.
        assertEquals(listOf("NO_CURRENT_USER", "No user currently signed in.", null), activity.send(reauth, app, password))
        val auth = FirebaseAuth.getInstance(AppRegistry.appNamed("reauth"))
        auth.currentUser = FirebaseUser("u1", auth.app)
        auth.backend.accounts["u1"] = AuthBackend.Account("u1", "ada@example.org").apply { this.password = "pw" }
        // A phone credential without its fields is refused as INVALID_CREDENTIAL.
        assertEquals("INVALID_CREDENTIAL", activity.send(reauth, app, mapOf("signInMethod" to "phone"))!![0])
        assertEquals(listOf(Tagged(133, listOf(Tagged(132, listOf("u1", null, false))))), activity.send(reauth, app, password))
        // A wrong secret maps to the code "wrong-password".
        assertEquals("wrong-password", activity.send(reauth, app, password + ("secret" to "no"))!![0])
    }

    @Test
    fun coreAndVoidTaskCompletions() {
        val replies = ArrayList<Any?>()
        // Kind 0 replies to a success with a one-element list, and to a failure with an error
        // whose first element is the exception class name.
        val core = ChannelDispatcher(CoreMessages.Callback { replies.add(it) }, 0)
        core.onComplete(Tasks.forResult("options"))
        core.onComplete(Tasks.forException(IllegalStateException("no app")))
        // Kind 2 replies to a success with [null].
        ChannelDispatcher(VoidResult(ArrayList(), { replies.add(it) }), 2).onComplete(Tasks.forResult(null))
        ChannelDispatcher(VoidResult(ArrayList(), { replies.add(it) }), 2)
            .onComplete(Tasks.forException(FirebaseAuthException("ERROR_USER_DISABLED", "disabled")))
        assertEquals(listOf("options"), replies[0])
        assertEquals("IllegalStateException", (replies[1] as List<*>)[0])
        assertEquals(listOf(null), replies[2])
        assertEquals(listOf("user-disabled", "disabled", null), replies[3])
    }

    @Test
    fun contentCommitHandsTheContentToTheViewUnlessPermissionFails() {
        val view = AppCompatEditText(activity)
        val received = ArrayList<ContentInfo>()
        view.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> received.add(payload); null }
        // Kind 13 receives commits from the wrapped input connection.
        val connection = InputConnectionCompat.createWrapper(view.onCreateInputConnection(EditorInfo())!!, ChannelDispatcher(view, 13))
        val info = InputContentInfo(Uri.parse("content://media/1"), ClipDescription("gif", arrayOf("image/gif")),
            Uri.parse("https://example.org/1.gif"))
        // Without the grant flag, the content arrives with no extras.
        assertTrue(connection.commitContent(info, 0, null))
        // With the grant flag, the original InputContentInfo travels in the extras.
        assertTrue(connection.commitContent(info, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null))
        assertEquals(Uri.parse("content://media/1"), received[0].clip.getItemAt(0).uri)
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, received[0].source)
        assertEquals(Uri.parse("https://example.org/1.gif"), received[0].linkUri)
        assertNull(received[0].extras)
        assertSame(info, received[1].extras!!.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", InputContentInfo::class.java))
        val refused = inputcontent.ContentInfo(object : inputcontent.ContentInfo.Impl {
            override fun requestPermission() = throw SecurityException("no grant")
            override fun unwrap() = null
            override fun getDescription() = ClipDescription("gif", arrayOf("image/gif"))
            override fun getContentUri(): Uri = Uri.EMPTY
            override fun getLinkUri() = null
        })
        // If the permission request throws SecurityException, the commit is refused instead of
        // passed on.
        assertFalse(ChannelDispatcher(view, 13).commitContent(refused, 1, Bundle()))
    }

    @Test
    fun codecScoreIsOneForADecoderThatPlaysTheTrack() {
        val joc = ChannelDispatcher(TrackFormat("audio/eac3-joc"), 14)
        // An eac3-joc track scores 1 on an eac3 decoder.
        assertEquals(1, joc.getScore(CodecInfo("c2.eac3", "audio/eac3", -1, -1)))
        assertEquals(0, joc.getScore(CodecInfo("c2.aac", "audio/mp4a-latm", -1, -1)))
        // A 3840x2160 track on a decoder limited to 1920x1080 scores 0.
        assertEquals(0, ChannelDispatcher(TrackFormat("video/avc", null, 3840, 2160), 14).getScore(CodecInfo("c2.avc", "video/avc", 1920, 1080)))
    }

    @Test
    fun restoringSchedulesEveryActiveContextAgain() {
        val contexts = listOf(TransportContext("cct"), TransportContext("fcm"))
        val scheduled = ArrayList<Pair<TransportContext, Int>>()
        // Kind 15 returns null and schedules every active context once, each with attempt 1.
        assertNull(ChannelDispatcher(WorkRestorer({ contexts }, { context, attempt -> scheduled.add(context to attempt) }), 15).execute())
        assertEquals(contexts.map { it to 1 }, scheduled)
    }

    @Test
    fun positionUpdateIsEmittedAsAMap() {
        val emitted = ArrayList<Any?>()
        // Kind 16 emits every position as a map.
        LocationManagerClient(activity).startPositionUpdates(ChannelDispatcher(EventStream.Listener.Emitter { emitted.add(it) }, 16))
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.40
            time = 1000L
        })
        // The location is delivered through the main looper, so the looper must be idled before
        // reading.
        ShadowLooper.idleMainLooper()
        val position = emitted.single() as Map<*, *>
        // The timestamp is the location's time field.
        assertEquals(listOf(52.52, 13.40, 1000L), listOf(position["latitude"], position["longitude"], position["timestamp"]))
    }

    @Test
    fun textOutputGoesToTheDecoratedHandler() {
        val text = StringBuilder()
        val handler = object : DefaultHandler() {
            override fun characters(ch: CharArray, start: Int, length: Int) {
                text.append(ch, start, length)
            }
        }
        // Only the given range is passed on: offset 2 and length 4 of "a safe text" give "safe".
        ChannelDispatcher(SafeContentHandler(handler), 18).write("a safe text".toCharArray(), 2, 4)
        assertEquals("safe", text.toString())
    }
}
