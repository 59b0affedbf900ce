package app.bridge

import android.database.sqlite.SQLiteDatabase
import androidx.compose.runtime.Composer
import appevents.BlocklistManager
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdkinternal.FetchedAppSettingsManager
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class MultiplexHandlerTest {
    /**
     * Blocklist and fetched-settings state are global between tests.
     */
    @After
    fun reset() {
        FetchedAppSettingsManager.byApp.clear()
        BlocklistManager.enabled = false
        BlocklistManager.blockedEvents.clear()
        BlocklistManager.blockedParams.clear()
    }

    @Test
    fun continuationTurnsTheTaskIntoMinusOne() {
        val source = TaskCompletionSource<Any?>()
        // Kind 0 as a continuation turns a failed task into -1 rather than rethrowing.
        val next = source.task.continueWith(MultiplexHandler(0))
        assertFalse(next.isComplete)
        source.setException(IllegalStateException())
        assertEquals(-1, next.result)
    }

    @Test
    fun transportContextsWithPendingEvents() {
        // A null path gives an in-memory database, fresh for each test.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)")
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'AQI='), (2, 'idle', 0, NULL), (3, 'fl', 1, NULL)")
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (3)")
        // Only contexts with events are returned: cct has two and fl has one, while idle has none.
        val contexts = (MultiplexHandler(0).apply(db) as List<*>).map { it as TransportContext }.sortedBy { it.backendName }
        // Stored priority 2 maps to HIGHEST and 1 to VERY_LOW. Extras text becomes the bytes [1,
        // 2], and NULL stays null.
        assertEquals("cct HIGHEST [1, 2], fl VERY_LOW null", contexts.joinToString { "${it.backendName} ${it.priority} ${it.extras?.toList()}" })
    }

    @Test
    fun flacExtensionWithoutItsLibraryFallsBack() {
        // Without the FLAC extension library, getConstructor gives null instead of failing.
        assertNull(MultiplexHandler(0).getConstructor())
    }

    @Test
    fun composerStepRemembersTheHashAndSetsTheKeyOnTheNode() {
        val uiNode = node.UiNode()
        val composer = Composer()
        composer.compose {
            composer.startNode()
            composer.createNode { uiNode }
            // 7 is remembered in the slot and 9 is set as the node's key hash.
            MultiplexHandler.applyCompositeKeyHash(7, composer, 9, node.SetCompositeKeyHash())
            composer.endNode()
        }
        assertEquals(9, uiNode.keyHash)
        composer.compose {
            composer.startNode()
            composer.reuseNode()
            // On reuse the remembered 7 comes back.
            assertEquals(7, composer.rememberedValue())
            composer.endNode()
        }
    }

    @Test
    fun settingsFetchLoadsTheBlocklistOnce() {
        val appId = com.facebook.FacebookSdk.getApplicationId()
        // Without fetched settings the blocklist stays off.
        MultiplexHandler(0).onChecked(true)
        assertFalse(BlocklistManager.enabled)
        FetchedAppSettingsManager.byApp[appId] = FetchedAppSettingsManager.Settings(JSONObject().put("events", JSONArray(listOf("fb_mobile_purchase"))), null)
        MultiplexHandler(0).onChecked(true)
        assertEquals(setOf("fb_mobile_purchase"), BlocklistManager.blockedEvents)
        assertTrue(BlocklistManager.enabled)
        // The blocklist is loaded only once, so later settings with blocked params are ignored.
        FetchedAppSettingsManager.byApp[appId] = FetchedAppSettingsManager.Settings(JSONObject().put("params", JSONArray(listOf("email"))), null)
        MultiplexHandler(0).onChecked(true)
        assertTrue(BlocklistManager.blockedParams.isEmpty())
    }
}
