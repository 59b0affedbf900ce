package app.channel

import Q.S_2
import Q.SelectableInfo
import Q.s_2
import app.fensatix.FensaTix
import java.security.Key
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PluginHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val handler = PluginHandler(0)

    private fun sel(start: Int, end: Int) = s_2(s_2.a_2(start, 1), s_2.a_2(end, 1), false)

    @Test
    fun selectionIsAdjustedAndKeptAtLeastOneCharacter() {
        val text = "hello world"
        assertEquals(sel(6, 11), handler.a(S_2(false, null, SelectableInfo(7, 1, text), 7)))
        assertEquals(sel(0, 8), handler.a(S_2(false, sel(0, 5), SelectableInfo(8, 1, text), 0)))
        assertEquals(sel(0, 1), handler.a(S_2(false, sel(0, 5), SelectableInfo(0, 1, text), 0)))
        assertEquals(sel(0, 0), handler.a(S_2(false, sel(0, 5), SelectableInfo(0, 1, ""), 0)))
    }

    @Test
    fun mediaAndGeometryCallbacks() {
        var released = 0
        handler.accept(K2.N_2.b_2 { released++ })
        assertEquals(1, released)
        val bounds = q0.d_2(0f, 0f, 10f, 10f)
        assertTrue(handler.b(bounds, q0.d_2(0f, 0f, 6f, 6f)))
        assertFalse(handler.b(bounds, q0.d_2(0f, 0f, 5f, 10f)))
        val names = listOf("OMX.google.aac", "c2.android.mp3", "OMX.MTK.AUDIO.DECODER.RAW", "x")
        assertEquals(listOf(1, 1, 0, 0), names.map { handler.c(D2.t_2(it)) })
    }

    @Test
    fun deviceKindFollowsItsFeatures() {
        assertEquals("", handler.extract(app))
        shadowOf(app.packageManager).setSystemFeature("android.hardware.type.automotive", true)
        assertEquals("auto", handler.extract(app))
    }

    @Test
    fun featureCallbacksActOnlyWhenOnAndUnshielded() {
        PluginHandler(16).h(false)
        handler.h(false)
        assertFalse(com.facebook.g_2.o || D5.a_2.b)
        PluginHandler(16).h(true)
        FensaTix.shieldedObjects.add(D5.a_2::class.java)
        handler.h(true)
        assertTrue(com.facebook.g_2.o && !D5.a_2.b)
        FensaTix.shieldedObjects.clear()
        handler.h(true)
        assertTrue(D5.a_2.b)
        D5.a_2.b = false
        com.facebook.g_2.o = false
    }

    @Test
    fun storageCipherKeepsItsWrappedKey() {
        val keyCipher = object : securestorage.KeyCipher {
            override fun wrap(key: Key) = key.encoded.reversedArray()
            override fun unwrap(wrapped: ByteArray, algorithm: String) = SecretKeySpec(wrapped.reversedArray(), algorithm)
        }
        val first = handler.apply(app, keyCipher) as securestorage.StorageCipher18Implementation
        assertEquals(first.key, (handler.apply(app, keyCipher) as securestorage.StorageCipher18Implementation).key)
    }

    @Test
    fun outlinedHelpers() {
        assertEquals("anon_id" to "url_schemes", PluginHandler.getParamName(1) to PluginHandler.getParamName(17))
        assertTrue(runCatching { PluginHandler.getParamName(18) }.exceptionOrNull() is NullPointerException)
        assertEquals(listOf(10, 11, 5), listOf(PluginHandler.ProGuardFileOptions(16, 1, 3, 4),
            PluginHandler.scaledValue(7, 3, 2, 1, 0), PluginHandler.scaledValue(1, 1, 2, 0, 5)))
        assertEquals("c", PluginHandler.peekFromEnd(arrayListOf("a", "b", "c"), 1))
        assertTrue(runCatching { PluginHandler.peekFromEnd(arrayListOf("a"), 0) }.exceptionOrNull() is IndexOutOfBoundsException)
    }
}
