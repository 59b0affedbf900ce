package app.bridge

import app.MainActivity
import app.fensatix.FensaTix
import com.facebook.GraphRequest
import features.FeatureManager
import instrument.CrashHandler
import instrument.ThreadCheckHandler
import java.io.File
import messaging.MessageChannel
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchHandlerTest {
    /**
     * Saved reports live here. The directory is created because tests write files before any
     * handler runs.
     */
    private val dir get() = File(RuntimeEnvironment.getApplication().filesDir, "instrument").apply { mkdirs() }

    /**
     * The default uncaught-exception handler is process-wide and must be restored after each test.
     */
    @After
    fun reset() {
        FensaTix.enabled = false
        CrashHandler.instance = null
        ThreadCheckHandler.enabled = false
        Thread.setDefaultUncaughtExceptionHandler(null)
        FeatureManager.disabled.clear()
        GraphRequest.requests.clear()
        GraphRequest.answers.clear()
    }

    @Test
    fun crashHandlerEnablesTheShieldAndSendsSavedReports() {
        dir.resolve("crash_log_1.json").writeText("{\"timestamp\":1,\"callstack\":\"earlier\"}")
        GraphRequest.answers[com.facebook.FacebookSdk.getApplicationId() + "/instruments"] = org.json.JSONObject()
        // Kind 2 installs the crash handler, turns on the thread check, and sends saved crash logs
        // under "crash_shield".
        DispatchHandler(2).onChecked(true)
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is CrashHandler && CrashHandler.instance === handler && ThreadCheckHandler.enabled)
        // A second call keeps the same handler, so handlers never stack up.
        DispatchHandler(2).onChecked(true)
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler())
        val request = GraphRequest.requests.single()
        assertEquals(com.facebook.FacebookSdk.getApplicationId() + "/instruments", request.path)
        assertTrue(request.graphObject.getString("crash_shield").contains("earlier"))

        val crashing = Any()
        // After start-up, a throwable marks its object as crashing and writes a new crash log. The
        // log already sent is gone, which leaves exactly one file.
        FensaTix.handleThrowable(crashing, RuntimeException("later"))
        assertTrue(FensaTix.isObjectCrashing(crashing))
        assertEquals(listOf("crash_log_"), dir.list()!!.map { it.take(10) })
    }

    @Test
    fun nothingIsEnabledOrSentWhenOffOrInvalid() {
        DispatchHandler(2).onChecked(false)
        assertNull(CrashHandler.instance)
        dir.resolve("crash_log_1.json").writeText("{\"timestamp\":1}")
        // With every feature disabled, neither the shield nor the thread check is turned on.
        FeatureManager.disabled.addAll(FeatureManager.Feature.values())
        DispatchHandler(2).onChecked(true)
        assertFalse(FensaTix.enabled || ThreadCheckHandler.enabled)
        FeatureManager.disabled.clear()
        // A saved report holding only a timestamp leads to no request.
        DispatchHandler(2).onChecked(true)
        assertTrue(FensaTix.enabled)
        assertEquals(0, GraphRequest.requests.size)
    }

    @Test
    fun pigeonRepliesAreReadAsErrorTriples() {
        val messenger = Robolectric.buildActivity(MainActivity::class.java).setup().get().engine.messenger
        val channel = MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.pigeon_newInstance", messaging.StandardMessageCodec(), null)
        // Kind 4 reads both the no-handler reply and the error triple without throwing.
        channel.send(listOf(1L)) { DispatchHandler(4).reply(it) }
        channel.setMessageHandler { _, reply -> reply.reply(listOf("code", "message", null)) }
        channel.send(listOf(1L)) { DispatchHandler(4).reply(it) }
        // The error code must be a String; a Long in first place fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { DispatchHandler(5).reply(listOf(7L, "message", null)) }
    }

    @Test
    fun mediaExtractorsAndId3FramePredicate() {
        val handler = DispatchHandler(0)
        // Exactly one extractor is created.
        assertTrue(handler.createExtractors().single() is extractor.b_2)
        // The first argument is the tag version. The same four values pass at 2 and are refused at
        // 3.
        assertTrue(handler.evaluate(3, 67, 79, 77, 77))
        assertTrue(handler.evaluate(2, 77, 76, 76, 0))
        assertFalse(handler.evaluate(3, 77, 76, 76, 0))
    }
}
