package app.bridge

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import app.MainActivity
import appevents.ProtectedModeManager
import com.facebook.GraphRequest
import java.io.ByteArrayOutputStream
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import sdkinternal.FetchedAppSettingsManager

@RunWith(RobolectricTestRunner::class)
class MessageHandlerTest {
    /**
     * Fetched settings and ProtectedModeManager state are global between tests.
     */
    @After
    fun reset() {
        GraphRequest.requests.clear()
        GraphRequest.answers.clear()
        FetchedAppSettingsManager.byApp.clear()
        ProtectedModeManager.enabled = false
        ProtectedModeManager.standardParams = HashSet()
    }

    @Test
    fun errorReportsAreSentNewestFirstThenDeleted() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "instrument").apply { mkdirs() }
        dir.resolve("error_log_1.json").writeText("{\"timestamp\":1,\"error_message\":\"old\"}")
        dir.resolve("error_log_2.json").writeText("{\"timestamp\":2,\"error_message\":\"new\"}")
        // An unparsable log is neither sent nor deleted.
        dir.resolve("error_log_3.json").writeText("no json")
        GraphRequest.answers[com.facebook.FacebookSdk.getApplicationId() + "/instruments"] = JSONObject()
        MessageHandler(5).onChecked(true)
        val sent = JSONArray(GraphRequest.requests.single().graphObject.getString("error_reports"))
        assertEquals(listOf("new", "old"), (0 until sent.length()).map { JSONObject(sent.getString(it)).getString("error_message") })
        assertEquals(listOf("error_log_3.json"), dir.list()!!.toList())
    }

    @Test
    fun settingsLoadTheProtectedModeParameters() {
        // Without fetched settings for the app, protected mode stays off.
        MessageHandler(0).onChecked(true)
        assertFalse(ProtectedModeManager.enabled)
        // Standard parameters come from the second settings field.
        FetchedAppSettingsManager.byApp[com.facebook.FacebookSdk.getApplicationId()] = FetchedAppSettingsManager.Settings(null, JSONArray(listOf("value", "currency")))
        MessageHandler(0).onChecked(true)
        assertEquals(setOf("value", "currency"), ProtectedModeManager.standardParams)
        assertTrue(ProtectedModeManager.enabled)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun decodesImagesAndWrapsFailures() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, it) }.toByteArray()
        // The first argument is the input length. A 3x2 PNG decodes to width 3.
        assertEquals(3, MessageHandler(0).decodeBitmap(png.size, png).width)
        val e = assertThrows(codec.ImageDecoderException::class.java) { MessageHandler(0).decodeBitmap(3, byteArrayOf(1, 2, 3)) }
        // The wrapped failure reports both the data length and the given input length.
        assertEquals("Could not decode image data with BitmapFactory. (data.length = 3, input length = 3)", e.message)
    }

    @Test
    fun viewCheckIsTheFocus() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = EditText(activity).also { activity.setContentView(it) }
        // The check is true only while the view holds focus.
        assertFalse(MessageHandler(0).visit(view))
        view.requestFocus()
        assertTrue(MessageHandler(0).visit(view))
    }

    @Test
    fun drawScopeStepRestoresTheCanvasThenSetsTheSize() {
        // A fresh canvas has save count 1, and one save raises it to 2. Restoring must bring it
        // back to 1.
        val canvas = Canvas().apply { save() }
        val context = drawing.CanvasDrawScope.DrawContext(canvas, 0L)
        // The canvas is restored first, then the size is set.
        MessageHandler.restoreDrawState(context, 42L)
        assertEquals(1, canvas.saveCount)
        assertEquals(42L, context.size)
    }
}
