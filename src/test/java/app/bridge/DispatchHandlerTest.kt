package app.bridge

import app.MainActivity
import app.fensatix.FensaTix
import com.facebook.h_2
import java.io.File
import messaging.MessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchHandlerTest {
    private val reports get() = File(RuntimeEnvironment.getApplication().filesDir, "instrument").listFiles().orEmpty()

    @After
    fun reset() {
        FensaTix.enabled = false
        K5.c_2.c = null
        Thread.setDefaultUncaughtExceptionHandler(null)
        G5.l_2.disabled.clear()
        h_2.sent.clear()
    }

    private fun saveShieldReport(reason: String) {
        FensaTix.enabled = true
        FensaTix.handleThrowable(Any(), IllegalStateException(reason))
        FensaTix.enabled = false
    }

    @Test
    fun crashHandlerEnablesTheShieldAndSendsSavedReports() {
        saveShieldReport("earlier")
        val previous = Thread.UncaughtExceptionHandler { _, _ -> }
        Thread.setDefaultUncaughtExceptionHandler(previous)
        DispatchHandler(2).h(true)
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is K5.c_2 && K5.c_2.c === handler)
        DispatchHandler(2).h(true)
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler())

        val request = h_2.sent.single()
        assertEquals(com.facebook.g_2.b() + "/instruments", request.graphPath)
        assertTrue(request.parameters.getString("crash_shield").contains("earlier"))
        assertEquals(0, reports.size)

        val crashing = Any()
        L5.a_2.a(crashing, RuntimeException("later"))
        assertTrue(FensaTix.isObjectCrashing(crashing))
        assertEquals(1, reports.size)
    }

    @Test
    fun nothingIsEnabledOrSentWhenOffOrInvalid() {
        DispatchHandler(2).h(false)
        assertNull(K5.c_2.c)
        File(RuntimeEnvironment.getApplication().filesDir, "instrument").apply { mkdirs() }
            .resolve("crash_log_1.json").writeText("{\"timestamp\":1}")
        DispatchHandler(2).h(true)
        assertTrue(FensaTix.enabled)
        assertEquals(0, h_2.sent.size)

        reset()
        saveShieldReport("kept")
        G5.l_2.disabled.add(G5.l_2.b_2.FensaTix)
        DispatchHandler(2).h(true)
        assertFalse(FensaTix.enabled)
        assertEquals(0, h_2.sent.size)
    }

    @Test
    fun pigeonRepliesAreReadAsErrorTriples() {
        val messenger = Robolectric.buildActivity(MainActivity::class.java).setup().get().engine.messenger
        val name = "dev.flutter.pigeon.webview_flutter_android.SslCertificate.pigeon_newInstance"
        val channel = MessageChannel(messenger, name, ua.r_2(), null)
        val replies = ArrayList<Any?>()
        channel.send(listOf(1L)) { replies.add(it); DispatchHandler(4).e(it) }
        MessageChannel(messenger, name, ua.r_2(), null).setMessageHandler { _, reply -> reply.reply(listOf("code", "message", null)) }
        channel.send(listOf(1L)) { replies.add(it); DispatchHandler(4).e(it) }
        assertEquals(listOf(null, listOf("code", "message", null)), replies)
        assertThrows(ClassCastException::class.java) { DispatchHandler(5).e(listOf(7L, "message", null)) }
    }

    @Test
    fun mediaExtractorsAndId3FramePredicate() {
        assertTrue(DispatchHandler(0).f().single() is Y2.b_2)
        val handler = DispatchHandler(0)
        assertTrue(handler.a(3, 'C'.code, 'O'.code, 'M'.code, 'M'.code))
        assertTrue(handler.a(2, 'M'.code, 'L'.code, 'L'.code, 0))
        assertFalse(handler.a(3, 'M'.code, 'L'.code, 'L'.code, 0))
        assertFalse(handler.a(3, 'T'.code, 'I'.code, 'T'.code, '2'.code))
    }
}
