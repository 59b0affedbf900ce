package app.bridge

import app.MainActivity
import app.fensatix.FensaTix
import com.facebook.h_2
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
    private val dir get() = File(RuntimeEnvironment.getApplication().filesDir, "instrument").apply { mkdirs() }

    @After
    fun reset() {
        FensaTix.enabled = false
        K5.c_2.c = null
        N5.a_2.a = false
        Thread.setDefaultUncaughtExceptionHandler(null)
        G5.l_2.disabled.clear()
        h_2.requests.clear()
        h_2.answers.clear()
    }

    @Test
    fun crashHandlerEnablesTheShieldAndSendsSavedReports() {
        dir.resolve("crash_log_1.json").writeText("{\"timestamp\":1,\"callstack\":\"earlier\"}")
        h_2.answers[com.facebook.g_2.b() + "/instruments"] = org.json.JSONObject()
        DispatchHandler(2).h(true)
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is K5.c_2 && K5.c_2.c === handler && N5.a_2.a)
        DispatchHandler(2).h(true)
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler())
        val request = h_2.requests.single()
        assertEquals(com.facebook.g_2.b() + "/instruments", request.path)
        assertTrue(request.graphObject.getString("crash_shield").contains("earlier"))

        val crashing = Any()
        L5.a_2.a(crashing, RuntimeException("later"))
        assertTrue(FensaTix.isObjectCrashing(crashing))
        assertEquals(listOf("crash_log_"), dir.list()!!.map { it.take(10) })
    }

    @Test
    fun nothingIsEnabledOrSentWhenOffOrInvalid() {
        DispatchHandler(2).h(false)
        assertNull(K5.c_2.c)
        dir.resolve("crash_log_1.json").writeText("{\"timestamp\":1}")
        G5.l_2.disabled.addAll(G5.l_2.b_2.values())
        DispatchHandler(2).h(true)
        assertFalse(FensaTix.enabled || N5.a_2.a)
        G5.l_2.disabled.clear()
        DispatchHandler(2).h(true)
        assertTrue(FensaTix.enabled)
        assertEquals(0, h_2.requests.size)
    }

    @Test
    fun pigeonRepliesAreReadAsErrorTriples() {
        val messenger = Robolectric.buildActivity(MainActivity::class.java).setup().get().engine.messenger
        val channel = MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.pigeon_newInstance", messaging.StandardMessageCodec(), null)
        channel.send(listOf(1L)) { DispatchHandler(4).reply(it) }
        channel.setMessageHandler { _, reply -> reply.reply(listOf("code", "message", null)) }
        channel.send(listOf(1L)) { DispatchHandler(4).reply(it) }
        assertThrows(ClassCastException::class.java) { DispatchHandler(5).reply(listOf(7L, "message", null)) }
    }

    @Test
    fun mediaExtractorsAndId3FramePredicate() {
        val handler = DispatchHandler(0)
        assertTrue(handler.f().single() is Y2.b_2)
        assertTrue(handler.a(3, 67, 79, 77, 77))
        assertTrue(handler.a(2, 77, 76, 76, 0))
        assertFalse(handler.a(3, 77, 76, 76, 0))
    }
}
