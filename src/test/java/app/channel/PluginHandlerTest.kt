package app.channel

import app.fensatix.FensaTix
import features.AnalyticsFeature
import java.security.Key
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import selection.SelectableInfo
import selection.Selection
import selection.SingleSelectionLayout

@RunWith(RobolectricTestRunner::class)
class PluginHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val handler = PluginHandler(0)

    private fun sel(start: Int, end: Int) = Selection(Selection.AnchorInfo(start, 1), Selection.AnchorInfo(end, 1), false)

    @Test
    fun selectionIsAdjustedAndKeptAtLeastOneCharacter() {
        val text = "hello world"
        // With no prior selection, offset 7 expands to the word "world", which is 6 to 11.
        assertEquals(sel(6, 11), handler.adjust(SingleSelectionLayout(false, null, SelectableInfo(7, 1, text), 7)))
        // An existing selection is extended to the new offset, 8.
        assertEquals(sel(0, 8), handler.adjust(SingleSelectionLayout(false, sel(0, 5), SelectableInfo(8, 1, text), 0)))
        // A collapsed 0..0 range is widened to one character.
        assertEquals(sel(0, 1), handler.adjust(SingleSelectionLayout(false, sel(0, 5), SelectableInfo(0, 1, text), 0)))
        // Empty text has no character to take, so 0..0 stays.
        assertEquals(sel(0, 0), handler.adjust(SingleSelectionLayout(false, sel(0, 5), SelectableInfo(0, 1, ""), 0)))
    }

    @Test
    fun mediaAndGeometryCallbacks() {
        var released = 0
        handler.accept(playback.SampleQueue.SharedSampleMetadata { released++ })
        assertEquals(1, released)
        val bounds = geometry.Rect(0f, 0f, 10f, 10f)
        // A 6×6 rect counts as included in the 10×10 bounds. A 5×10 rect does not.
        assertTrue(handler.isIncluded(bounds, geometry.Rect(0f, 0f, 6f, 6f)))
        assertFalse(handler.isIncluded(bounds, geometry.Rect(0f, 0f, 5f, 10f)))
        val names = listOf("OMX.google.aac", "c2.android.mp3", "OMX.MTK.AUDIO.DECODER.RAW", "x")
        // The first two codec names score 1. The raw MTK decoder and an unknown name score 0.
        assertEquals(listOf(1, 1, 0, 0), names.map { handler.getScore(codec.MediaCodecInfo(it)) })
    }

    @Test
    fun deviceKindFollowsItsFeatures() {
        // Without the automotive feature, the device kind is an empty string.
        assertEquals("", handler.extract(app))
        shadowOf(app.packageManager).setSystemFeature("android.hardware.type.automotive", true)
        assertEquals("auto", handler.extract(app))
    }

    @Test
    fun featureCallbacksActOnlyWhenOnAndUnshielded() {
        PluginHandler(16).onChecked(false)
        handler.onChecked(false)
        assertFalse(com.facebook.FacebookSdk.o || AnalyticsFeature.enabled)
        PluginHandler(16).onChecked(true)
        // A shielded AnalyticsFeature stays off even when checked. Selector 16 still sets
        // FacebookSdk.o.
        FensaTix.shieldedObjects.add(AnalyticsFeature::class.java)
        handler.onChecked(true)
        assertTrue(com.facebook.FacebookSdk.o && !AnalyticsFeature.enabled)
        FensaTix.shieldedObjects.clear()
        handler.onChecked(true)
        assertTrue(AnalyticsFeature.enabled)
        // Static state is reset so that later tests start clean.
        AnalyticsFeature.enabled = false
        com.facebook.FacebookSdk.o = false
    }

    @Test
    fun storageCipherKeepsItsWrappedKey() {
        val keyCipher = object : securestorage.KeyCipher {
            override fun wrap(key: Key) = key.encoded.reversedArray()
            override fun unwrap(wrapped: ByteArray, algorithm: String) = SecretKeySpec(wrapped.reversedArray(), algorithm)
        }
        val first = handler.apply(app, keyCipher) as securestorage.StorageCipher18Implementation
        // A second apply must yield the same key as the first.
        assertEquals(first.key, (handler.apply(app, keyCipher) as securestorage.StorageCipher18Implementation).key)
    }

    @Test
    fun outlinedHelpers() {
        // Names are indexed 1 to 17. Index 18 has none and fails with NullPointerException.
        assertEquals("anon_id" to "url_schemes", PluginHandler.getParamName(1) to PluginHandler.getParamName(17))
        assertTrue(runCatching { PluginHandler.getParamName(18) }.exceptionOrNull() is NullPointerException)
        assertEquals(listOf(10, 11, 5), listOf(PluginHandler.tagSizePlus(16, 1, 3, 4),
            PluginHandler.scaledValue(7, 3, 2, 1, 0), PluginHandler.scaledValue(1, 1, 2, 0, 5)))
        // Counting from the end starts at 1, so 1 gives the last element and 0 is out of range.
        assertEquals("c", PluginHandler.peekFromEnd(arrayListOf("a", "b", "c"), 1))
        assertTrue(runCatching { PluginHandler.peekFromEnd(arrayListOf("a"), 0) }.exceptionOrNull() is IndexOutOfBoundsException)
    }
}
