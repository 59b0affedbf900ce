package webview.channels

import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import app.fensatix.FensaTix
import app.webbridge.WebBridgeException
import appsettings.AppSettingsLoader
import com.google.firebase.concurrent.UiExecutor
import components.ComponentContainer
import core.Outcome
import features.FeatureInitializer
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import store.StoreFactory
import store.StoreSource
import tracking.TrackingFeature

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        TrackingFeature.state = null
        FeatureInitializer.enabled = false
        FensaTix.enabled = false
        FensaTix.shieldedObjects.clear()
    }

    @Test
    fun stringTablesWithAValueOutside() {
        assertNull(ChannelHandler.audienceKey(1))
        assertEquals("everyone", ChannelHandler.audienceKey(4))
        assertEquals("event_time", ChannelHandler.eventParamName(2))
        assertEquals("currency", ChannelHandler.eventParamName(17))
        assertEquals("FRIENDS", ChannelHandler.audienceEnumName(3))
        assertThrows(NullPointerException::class.java) { ChannelHandler.eventParamName(18) }
    }

    @Test
    fun dartsRepliesReachTheCallback() {
        val got = ArrayList<Outcome>()
        val handler = ChannelHandler(3) { it: Outcome -> got += it }
        handler.reply(listOf("bad", "no", null))
        handler.reply(listOf(null))
        handler.reply(null)
        assertEquals("bad", (got[0].error as WebBridgeException).code)
        assertEquals(Unit, got[1].value)
        assertTrue(got[2].error!!.message!!.contains("Certificate.pigeon_newInstance"))
    }

    @Test
    fun targetSdkVersionOfTheContext() {
        val info = ApplicationInfo().apply { targetSdkVersion = 34 }
        assertEquals("34", ChannelHandler(0).extract(object : ContextWrapper(app) {
            override fun getApplicationInfo() = info
        }))
        assertEquals("", ChannelHandler(0).extract(object : ContextWrapper(app) {
            override fun getApplicationInfo(): ApplicationInfo? = null
        }))
    }

    @Test
    fun factoriesAndTheTaskListener() {
        assertTrue(ChannelHandler(10).createExtractors().single() is altformat.AltFormatExtractor)
        assertTrue(ChannelHandler(3).createExtractors().single() is mainformat.MainFormatExtractor)
        val source = StoreSource("prefs")
        val store = ChannelHandler(0).createStore(source)
        assertSame(source, store.source)
        assertEquals(StoreFactory.Options.Default, store.options)

        val executor = ChannelHandler(0).create(object : ComponentContainer {})
        assertSame(UiExecutor.INSTANCE, executor)
        var ran = false
        UiExecutor.INSTANCE.execute { ran = true }
        ShadowLooper.idleMainLooper()
        assertTrue(ran)

        var finished = false
        ChannelHandler(0).onTaskDone({ finished = true }, tasks.TaskRunner(), false)
        assertTrue(finished)
    }

    @Test
    fun featureCallbacksLoadSettingsUnlessOffOrShielded() {
        AppSettingsLoader.settings["tracking"] = true
        ChannelHandler(17).onChecked(false)
        assertNull(TrackingFeature.state)
        ChannelHandler(17).onChecked(true)
        assertEquals(true, TrackingFeature.state!!["tracking"])
        assertTrue(AppSettingsLoader.callbacks.isEmpty())

        TrackingFeature.state = null
        FensaTix.enabled = true
        FensaTix.handleThrowable(TrackingFeature::class.java, null)
        ChannelHandler(17).onChecked(true)
        assertNull(TrackingFeature.state)

        ChannelHandler(5).onChecked(false)
        assertEquals(false, FeatureInitializer.enabled)
        ChannelHandler(5).onChecked(true)
        assertEquals(true, FeatureInitializer.enabled)
    }

    @Test
    fun keyCipherWrapsAKeyThatANewCipherUnwraps() {
        val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
        val wrapped = ChannelHandler(0).createProvider(app).wrap(key)
        assertArrayEquals(key.encoded, ChannelHandler(0).createProvider(app).unwrap(wrapped, "AES").encoded)
    }
}
