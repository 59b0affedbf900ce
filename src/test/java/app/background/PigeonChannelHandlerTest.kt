package app.background

import app.webbridge.WebBridgeException
import cloudbridge.CloudBridgeSettings
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.google.crypto.tink.mac.HmacKey
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import core.Outcome
import fips.FipsSupport
import java.security.GeneralSecurityException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import mac.HmacPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tree.TreeNode

@RunWith(RobolectricTestRunner::class)
class PigeonChannelHandlerTest {
    /**
     * These flags and the recorded requests are global and would leak into later tests.
     */
    @After
    fun reset() {
        FipsSupport.onlyFips = false
        GraphRequest.requests.clear()
        FacebookSdk.applicationId = null
    }

    @Test
    fun hmacPrimitiveUsesTheKeyUnlessFipsOnly() {
        val key = HmacKey(byteArrayOf(1, 2, 3, 4), "HmacSHA256")
        // Kind 0 builds an HMAC whose output matches a plain JCE Mac keyed with the same bytes.
        val primitive = PigeonChannelHandler(0).constructPrimitive(key) as HmacPrimitive
        val expected = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.keyBytes, "HmacSHA256")) }
        assertArrayEquals(expected.doFinal("data".toByteArray()), primitive.computeMac("data".toByteArray()))

        // With only FIPS allowed, building the primitive fails instead of falling back.
        FipsSupport.onlyFips = true
        assertThrows(GeneralSecurityException::class.java) { PigeonChannelHandler(0).constructPrimitive(key) }
    }

    @Test
    fun dartsRepliesReachTheCallback() {
        val got = ArrayList<Outcome>()
        val handler = PigeonChannelHandler(5, { it: Outcome -> got += it } as kotlin.jvm.functions.Function1<*, *>)
        // A reply is read by its shape. Three elements mean an error (code, message, details), one
        // element means success, and no reply means the channel could not be reached.
        handler.reply(listOf("bad", "no", null))
        handler.reply(listOf(null))
        handler.reply(null)
        assertEquals("bad", (got[0].error as WebBridgeException).code)
        assertEquals(Unit, got[1].value)
        // The no-reply error names JavaScriptChannel.postMessage.
        assertTrue(got[2].error!!.message!!.contains("JavaScriptChannel.postMessage"))
    }

    @Test
    fun sharedSchedulerAndTreeListener() {
        val lookup = object : ComponentContainer {}
        // Both kinds hand out the one shared scheduler held by ExecutorsRegistrar.c, not a new one
        // per call.
        assertSame(ExecutorsRegistrar.c.get(), PigeonChannelHandler(0).create(lookup))
        assertSame(PigeonChannelHandler(0).create(lookup), PigeonChannelHandler(1).create(lookup))

        val node = TreeNode()
        var seen: TreeNode? = null
        // dispatchResult passes the node itself to the listener.
        PigeonChannelHandler(0).dispatchResult({ seen = it }, node, false)
        assertSame(node, seen)
    }

    @Test
    fun cloudBridgeSettingsAreFetchedWhenOn() {
        FacebookSdk.applicationId = "1234"
        GraphRequest.answers["1234/cloudbridge_settings"] = JSONObject()
        GraphRequest.requests.clear()
        // A false check must not reach the network at all.
        PigeonChannelHandler(0).onChecked(false)
        assertTrue(GraphRequest.requests.isEmpty())
        // A true check requests the app id followed by "/cloudbridge_settings" and keeps the
        // answer as the current settings.
        PigeonChannelHandler(0).onChecked(true)
        assertEquals("1234/cloudbridge_settings", GraphRequest.requests.single().path)
        assertNotNull(CloudBridgeSettings.settings)
    }
}
