package app.plugin

import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import app.plugin.FlutterPluginBridge.Companion.fromRotationDegrees
import app.plugin.FlutterPluginBridge.Companion.toRotationDegrees
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FlutterPluginBridgeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // This static flag is put back to false so later tests start from it.
        com.facebook.FacebookSdk.n = false
    }

    @Test
    fun stringAndNumberHelpers() {
        assertEquals(4, FlutterPluginBridge.roundScaled(1.2f, 0.3f, 2.5f))
        // Index 5 has no category and yields the text "null".
        assertEquals("USER_DATA APP_DATA CUSTOM_DATA CUSTOM_EVENTS null", (1..5).joinToString(" ") { FlutterPluginBridge.describeDataCategory(it) })
        assertEquals("true=false,", StringBuilder().also { FlutterPluginBridge.appendPair(it, true, "=", false, ",") }.toString())
        assertEquals("0x1f", FlutterPluginBridge.concatThree("0x", "1", "f"))
    }

    @Test
    fun rotationDegreesBothWays() {
        assertEquals(listOf(0, 90, 180, 270), (1..4).map { toRotationDegrees(it) })
        assertEquals(listOf(1, 2, 3, 4), listOf(0, 90, 180, 270).map { fromRotationDegrees(it) })
        // A code with no mapping throws a NullPointerException. Unsupported degrees throw with the
        // value in the message.
        assertThrows(NullPointerException::class.java) { toRotationDegrees(5) }
        val e = assertThrows(IllegalArgumentException::class.java) { fromRotationDegrees(45) }
        assertEquals("Invalid rotation degrees specified: 45", e.message)
    }

    @Test
    fun dartsErrorsAreReported() {
        FlutterPluginBridge(4).reply(listOf("bad", "no", null))
        FlutterPluginBridge(4).reply(null)
        // A code/message reply logs its message, here "no". A null reply logs a channel error
        // naming the pigeon_newInstance call.
        val errors = ShadowLog.getLogsForTag("WebViewHost").map { it.throwable.message }
        assertEquals("no", errors[0])
        assertTrue(errors[1]!!.contains("WebResourceError.pigeon_newInstance"))
    }

    @Test
    fun minSdkExtractor() {
        app.applicationInfo.minSdkVersion = 21
        assertEquals("21", FlutterPluginBridge(0).extract(app))
        // Missing application info gives an empty string rather than a failure.
        assertEquals("", FlutterPluginBridge(0).extract(object : ContextWrapper(app) {
            override fun getApplicationInfo(): ApplicationInfo? = null
        }))
    }

    @Test
    fun keyCipherFactoryWrapsAndUnwrapsTheStorageKey() {
        val cipher = FlutterPluginBridge(0).createProvider(app)
        val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
        // Wrapping and then unwrapping must give back an equal key.
        assertEquals(key, cipher.unwrap(cipher.wrap(key), "AES"))
    }

    @Test
    fun kind12Flag() {
        FlutterPluginBridge(12).onChecked(false)
        assertFalse(com.facebook.FacebookSdk.n)
        FlutterPluginBridge(12).onChecked(true)
        assertTrue(com.facebook.FacebookSdk.n)
    }
}
