package app.bridge2

import android.webkit.WebView
import androidx.emoji2.text.*
import app.*
import app.webbridge.WebViewClientHost
import channel.*
import com.google.android.gms.tasks.*
import com.google.firebase.*
import com.google.firebase.concurrent.*
import core.AppRegistry
import io.flutter.plugins.firebase.core.*
import java.util.concurrent.*
import messaging.MessageChannel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLooper
import plugin.CallDispatcher
import webview.ApiRegistrar

/**
 * Each DeferredTask is built with different argument kinds and run() is called directly on the
 * test thread. Only work posted to the main looper needs the looper idled.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredTaskTest {
    @Test
    fun appInitResponseCarriesTheAppAndPluginConstantsUnlessDeleted() {
        val app = AppRegistry.appNamed("init").apply { options = FirebaseOptions("key", "1:2:android:3", "2", "project") }
        FlutterFirebasePluginRegistry.registerPlugin("plugins.flutter.io/firebase_auth", object : FlutterFirebasePlugin {
            override fun getPluginConstantsForFirebaseApp(app: FirebaseApp) = Tasks.forResult(mapOf<String, Any?>("APP_LANGUAGE_CODE" to "en"))
        })
        val source = TaskCompletionSource<Any?>()
        // run() completes the source before it returns, so task.result can be read on the next
        // line without waiting.
        DeferredTask(null, app, source, 0).run()
        val response = source.task.result as CoreMessages.AppInitResponse
        assertEquals(listOf("init", "key", true), listOf(response.name, response.options!!.apiKey, response.dataCollectionEnabled))
        assertEquals(mapOf("plugins.flutter.io/firebase_auth" to mapOf("APP_LANGUAGE_CODE" to "en")), response.pluginConstants)
        // After delete(), the same app must fail the source rather than build a response. The
        // exception message is matched exactly.
        app.delete()
        val failed = TaskCompletionSource<Any?>()
        DeferredTask(null, app, failed, 0).run()
        assertEquals("FirebaseApp was deleted", failed.task.exception!!.message)
    }

    @Test
    fun urlLoadingIsSentToDartWithTheClientAndView() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val registrar = activity.engine.plugins[ApiRegistrar::class.java] as ApiRegistrar
        val received = ArrayList<Any?>()
        MessageChannel(activity.engine.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.urlLoading", DartCodec, null)
            .setMessageHandler { message, reply -> received.add(message); reply.reply(listOf<Any?>()) }
        assertEquals(listOf(null), activity.send("webview_flutter_android.WebViewClient.pigeon_defaultConstructor", 9L))
        val client = registrar.instances[9L] as WebViewClientHost.ProxyClient
        val view = WebView(activity)
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.org/"))
        // The call to Dart reaches the handler only after the main looper runs.
        ShadowLooper.idleMainLooper()
        // The client and the view both travel as tagged instance identifiers, followed by the URL.
        assertEquals(listOf(listOf(Tagged(128, 9L), Tagged(128, registrar.instances.identifierOf(view)), "https://example.org/")), received)
    }

    @Test
    fun fontLoadFailsWithoutAFontProviderAndStopsItsExecutor() {
        val failures = ArrayList<Throwable>()
        val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
        val callback = object : EmojiCompat.MetadataRepoLoaderCallback() { override fun onFailed(throwable: Throwable) { failures.add(throwable) } }
        // No font provider exists under Robolectric, so loading fails through onFailed. The
        // executor is shut down even on this failure path.
        DeferredTask(EmojiCompatInitializer.BackgroundDefaultLoader(RuntimeEnvironment.getApplication()), callback, executor, 3).run()
        assertEquals("EmojiCompat font provider not available on this device.", failures.single().message)
        assertTrue(executor.isShutdown)
    }

    @Test
    fun submittedCallRunsOnItsQueueAndIsAnswered() {
        val answers = ArrayList<Any?>()
        val result = object : CallResult {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(code: String, message: String?, details: Any?) {}
            override fun notImplemented() {}
        }
        DeferredTask(Call("query", null), result, CallDispatcher { kind, call -> "${call.call.method}/$kind" }, 4).run()
        // The answer arrives through the main looper. "query/1" shows the dispatcher was called
        // with kind 1.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("query/1"), answers)
    }

    @Test
    fun executorHopRunsTheCommandOnTheDelegateAndFailsTheFutureWithItsError() {
        val steps = ArrayList<String>()
        val executor = DelegatingScheduledExecutorService(Executor { steps.add("hop"); it.run() })
        val future = DelegatingScheduledFuture()
        DeferredTask(executor, Runnable { steps.add("command") }, DelegatingScheduledFuture.Completer(future), 5).run()
        // A command that returns normally leaves the future not done.
        assertFalse(future.isDone)
        DeferredTask(executor, Runnable { throw IllegalStateException("boom") }, DelegatingScheduledFuture.Completer(future), 5).run()
        assertEquals(listOf("hop", "command", "hop"), steps)
        // The thrown error becomes the cause of the ExecutionException. The second run still hops
        // through the delegate, but it adds no "command" step.
        assertEquals("boom", assertThrows(ExecutionException::class.java) { future.get() }.cause!!.message)
    }
}
