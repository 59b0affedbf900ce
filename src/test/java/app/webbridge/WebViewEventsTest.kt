package app.webbridge

import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.*
import app.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WebViewEventsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val w = "webview_flutter_android."

    /** Dart creates a [type] instance under [id]; the host's instance. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> created(type: String, id: Long): T {
        activity.send("$w$type.pigeon_defaultConstructor", id)
        return (activity.engine.plugins[WebViewHost::class.java] as WebViewHost).instances[id] as T
    }

    /**
     * Answers are keyed by the full channel name, with the package prefix added.
     */
    private fun listen(vararg answers: Pair<String, Any?>) = activity.listen(answers.associate { w + it.first to it.second })

    @Test
    fun dartHearsTheEventsAndAHostInstanceOnceBeforeItsFirstUse() {
        // Every message Dart hears needs a canned answer here, including the creation of the
        // custom view callback.
        val heard = listen("WebViewClient.onPageStarted" to listOf(null), "WebChromeClient.onProgressChanged" to listOf(null),
            "WebView.onScrollChanged" to listOf(null), "CustomViewCallback.pigeon_newInstance" to listOf(null),
            "WebChromeClient.onShowCustomView" to listOf(null), "WebChromeClient.onHideCustomView" to listOf(null))
        val view = created<WebView>("WebView", 1)
        val client = created<WebViewClient>("WebViewClient", 2)
        val chrome = created<WebChromeClient>("WebChromeClient", 3)
        client.onPageStarted(view, "https://a.org/", null)
        chrome.onProgressChanged(view, 50)
        // The scroll event gives the new x and y, then the old ones: 0, 9 from 0, 0.
        view.scrollTo(0, 9)
        val callback = WebChromeClient.CustomViewCallback {}
        // The callback is announced to Dart only once, as 65536, before the first show; the second
        // show reuses it.
        repeat(2) { chrome.onShowCustomView(view, callback) }
        chrome.onHideCustomView()
        val (v, c, cc, cb) = listOf(1L, 2L, 3L, 65536L).map { Tagged(128, it) }
        val shown = "WebChromeClient.onShowCustomView" to listOf(cc, v, cb)
        assertEquals(listOf("WebViewClient.onPageStarted" to listOf(c, v, "https://a.org/"),
            "WebChromeClient.onProgressChanged" to listOf(cc, v, 50L), "WebView.onScrollChanged" to listOf(v, 0L, 9L, 0L, 0L),
            "CustomViewCallback.pigeon_newInstance" to listOf(65536L), shown, shown, "WebChromeClient.onHideCustomView" to listOf(cc)), heard)
    }

    @Test
    fun dartsAnswersGiveTheChosenFilesAndThePromptsText() {
        val heard = listen("FileChooserParams.pigeon_newInstance" to listOf(null),
            "WebChromeClient.onShowFileChooser" to listOf(listOf("file:///a.png")), "WebChromeClient.onJsPrompt" to listOf("Ada"))
        val view = created<WebView>("WebView", 1)
        val chrome = created<WebChromeClient>("WebChromeClient", 3)
        // The flag is set before the chooser opens; onShowFileChooser returns the value given
        // here.
        activity.send(w + "WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", Tagged(128, 3L), true)
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = "a.png"
            override fun createIntent() = null
        }
        val chosen = ArrayList<Uri>()
        assertTrue(chrome.onShowFileChooser(view, { chosen += it }, params))
        assertEquals(listOf(Uri.parse("file:///a.png")), chosen)
        // The params reach Dart as new instance 65536 with capture off, the accept types, the mode
        // and the filename hint.
        assertEquals("FileChooserParams.pigeon_newInstance" to listOf(65536L, false, listOf("image/*"), Tagged(129, 1L), "a.png"), heard[0])
        val prompt = JsPromptResult {}
        // Dart's answer "Ada" becomes the prompt's result.
        assertTrue(chrome.onJsPrompt(view, "https://a.org/", "Name?", "", prompt))
        assertEquals("Ada", prompt.stringResult)
    }

    @Test
    fun dartAttachesItsClientsLoadsAPageAndUsesTheInstancesItIsTold() {
        val types = listOf("SslErrorHandler", "SslCertificate", "SslError").map { "$it.pigeon_newInstance" to listOf(null) }
        val heard = listen("WebViewClient.onPageStarted" to listOf(null), "WebChromeClient.onProgressChanged" to listOf(null),
            "WebViewClient.onReceivedSslError" to listOf(null), *types.toTypedArray())
        val view = created<WebView>("WebView", 1)
        created<WebViewClient>("WebViewClient", 2)
        created<WebChromeClient>("WebChromeClient", 3)
        val (v, c, cc) = listOf(1L, 2L, 3L).map { Tagged(128, it) }
        // Set before loadUrl so that the shadow fires the page callbacks Dart then hears.
        shadowOf(view).performSuccessfulPageLoadClientCallbacks()
        activity.send(w + "WebView.setWebViewClient", v, c)
        activity.send(w + "WebView.setWebChromeClient", v, cc)
        activity.send(w + "WebView.loadUrl", v, "https://a.org/", mapOf<String, String>())
        ShadowLooper.idleMainLooper()
        // Progress 10 is heard before the page start.
        assertEquals(listOf("WebChromeClient.onProgressChanged" to listOf(cc, v, 10L),
            "WebViewClient.onPageStarted" to listOf(c, v, "https://a.org/")), heard.take(2))
        // The settings object gets id 4, which the next call uses to address it.
        activity.send(w + "WebView.settings", v, 4L)
        activity.send(w + "WebSettings.setTextZoom", Tagged(128, 4L), 150L)
        assertEquals(150, view.settings.textZoom)
        heard.clear()
        val certificate = SslCertificate("a.org", "CA", Date(0), Date(0))
        shadowOf(view).webViewClient.onReceivedSslError(view, SslErrorHandler(), SslError(SslError.SSL_UNTRUSTED, certificate, "https://a.org/"))
        // The handler, certificate and error are each announced to Dart before the error event
        // that refers to them.
        assertEquals(types.map { it.first } + "WebViewClient.onReceivedSslError", heard.map { it.first })
        val error = (heard.last().second as List<*>)[3]
        // The fourth argument of the error event names the SslError; asking for its primary error
        // gives the untrusted kind's ordinal.
        assertEquals(listOf(Tagged(132, SslErrorKind.UNTRUSTED.ordinal.toLong())), activity.send(w + "SslError.getPrimaryError", error))
    }
}
