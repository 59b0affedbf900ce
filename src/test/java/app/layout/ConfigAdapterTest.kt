package app.layout

import app.fensatix.FensaTix
import app.webbridge.WebBridgeException
import components.ComponentOptions
import components.ContextComponent
import formats.FormatExtractor
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdkutil.BackgroundTasks
import tracking.EventTracker

@RunWith(RobolectricTestRunner::class)
class ConfigAdapterTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        com.facebook.FacebookSdk.p = false
        EventTracker.enabled = false
        FensaTix.enabled = false
        FensaTix.shieldedObjects.clear()
    }

    @Test
    fun installerOfTheApp() {
        // With no installer the result is an empty string.
        assertEquals("", ConfigAdapter(0).extract(app))
        app.packageManager.setInstallerPackageName(app.packageName, "com.store app/x")
        // The space and the slash each become an underscore.
        assertEquals("com.store_app_x", ConfigAdapter(0).extract(app))
    }

    @Test
    fun dartsRepliesReachTheCallback() {
        val got = ArrayList<Result<*>>()
        val adapter = ConfigAdapter(5) { got += it as Result<*> }
        // A list with a code and a message becomes a failure carrying that code. A list holding
        // one null is success with Unit. A null reply is a channel failure naming the
        // pigeon_newInstance call.
        adapter.reply(listOf("bad", "no", null))
        adapter.reply(listOf(null))
        adapter.reply(null)
        assertEquals("bad", (got[0].exceptionOrNull() as WebBridgeException).code)
        assertEquals(Unit, got[1].getOrNull())
        assertTrue(got[2].exceptionOrNull()!!.message!!.contains("SslErrorHandler.pigeon_newInstance"))
    }

    @Test
    fun factoriesAndTheExecutorShutdown() {
        assertTrue(ConfigAdapter(0).createExtractors().single() is FormatExtractor)
        val options = ComponentOptions()
        val component = ConfigAdapter(0).create(app, options) as ContextComponent
        assertSame(app, component.context)
        assertSame(options, component.options)

        val executor = Executors.newSingleThreadExecutor()
        // accept shuts down the executor it is given.
        ConfigAdapter(0).accept(executor)
        assertTrue(executor.isShutdown)
    }

    @Test
    fun featureCallbacksUnlessOffOrShielded() {
        ConfigAdapter(17).onChecked(false)
        assertFalse(com.facebook.FacebookSdk.p)
        ConfigAdapter(17).onChecked(true)
        assertTrue(com.facebook.FacebookSdk.p)

        fun tracked(enabled: Boolean): Boolean {
            ConfigAdapter(0).onChecked(enabled)
            // The tracker is switched on from the background executor. Waiting on an empty task
            // there lets that work finish before the flag is read.
            BackgroundTasks.executor.submit {}.get()
            return EventTracker.enabled
        }
        assertFalse(tracked(false))
        FensaTix.enabled = true
        // Shielding EventTracker's class keeps it off even when the check is true.
        FensaTix.handleThrowable(EventTracker::class.java, null)
        assertFalse(tracked(true))
        FensaTix.shieldedObjects.clear()
        assertTrue(tracked(true))
    }
}
