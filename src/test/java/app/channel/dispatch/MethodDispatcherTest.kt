package app.channel.dispatch

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.net.http.SslCertificate
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.MainActivity
import app.Tagged
import app.editing.PlayClientImpl
import app.send
import auth.ActionCodeDetails
import auth.ActionCodeEmailDetails
import auth.ActionCodeOutcome
import authinternal.FactorResolverImpl
import authplugin.MultiFactorRegistry
import billing.BillingApiHost
import colorspace.TransferCurve
import com.google.firebase.auth.AuthBackend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import core.AppRegistry
import java.io.File
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.KeyEventRequest
import systemchannels.KeyEventChannel
import webview.ApiRegistrar
import webview.FlutterAssetManager

/**
 * Each test builds a fresh activity, so plugin state, pending picks and preferences never carry
 * over between tests.
 */
@RunWith(RobolectricTestRunner::class)
class MethodDispatcherTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    private val pick = "image_picker_android.ImagePickerApi.pickMedia"

    /**
     * The last list item, 5, is the selection limit; started() checks the limit only for
     * multi-item photo-picker picks.
     */
    private fun media(multiple: Boolean, photoPicker: Boolean) =
        arrayOf(Tagged(129, listOf(Tagged(130, listOf(null, null, 100L)))), Tagged(131, listOf(multiple, photoPicker, 5L)))

    /**
     * Every pick must have started an activity for a result with request code 2347. The returned
     * intent is what the tests feed back through receiveResult.
     */
    private fun started() = shadowOf(activity).nextStartedActivityForResult.also { assertEquals(2347, it.requestCode) }.intent

    private fun app(name: String) = Tagged(129, listOf(name, null))

    private fun auth(name: String) = FirebaseAuth.getInstance(AppRegistry.appNamed(name))

    @Test
    fun signOutFinishesThePendingOperation() {
        // Both calls must answer success. The second signOut may not fail just because the first
        // one already finished.
        repeat(2) { assertEquals(listOf(null), activity.send("google_sign_in_android.GoogleSignInApi.signOut")) }
    }

    @Test
    fun pickMediaStartsThePhotoPickerForOneItemAndRefusesASecondPick() {
        assertNull(activity.send(pick, *media(multiple = false, photoPicker = true)))
        val intent = started()
        assertEquals(MediaStore.ACTION_PICK_IMAGES, intent.action)
        // A single-item pick leaves the limit extra off altogether rather than setting it to 1.
        assertFalse(intent.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX))
        // The first pick has no result yet, so a second pick is refused instead of replacing it.
        assertEquals(listOf("already_active", "Image picker is already active", null), activity.send(pick, *media(false, true)))
    }

    @Test
    fun pickMediaStartsThePhotoPickerForSeveralItemsUpToTheLimit() {
        activity.send(pick, *media(multiple = true, photoPicker = true))
        assertEquals(5, started().getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0))
    }

    @Test
    fun pickMediaWithoutThePhotoPickerStartsAContentChooser() {
        activity.send(pick, *media(multiple = true, photoPicker = false))
        val intent = started()
        assertEquals(Intent.ACTION_GET_CONTENT, intent.action)
        assertEquals("*/*", intent.type)
        // The chooser asks for any type and narrows it to videos and images through this extra.
        assertEquals(listOf("video/*", "image/*"), intent.getStringArrayExtra("CONTENT_TYPE")!!.toList())
        assertTrue(intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
    }

    @Test
    fun pickMediaAnswersThePickedPathsOrNoneWhenCancelled() {
        val replies = ArrayList<Any?>()
        val items = listOf("a.jpg", "b.mp4").map { Uri.parse("content://media/picker/$it") }
        // Each stream holds its own path as text, so the copied file's content shows which source
        // it came from.
        items.forEach { shadowOf(activity.contentResolver).registerInputStream(it, it.path!!.byteInputStream()) }
        activity.send(pick, *media(true, true)) { replies.add(it) }
        val data = Intent().apply { clipData = ClipData.newRawUri(null, items[0]).apply { addItem(ClipData.Item(items[1])) } }
        // The reply is a one-item list whose item is the list of paths, in clip order.
        shadowOf(activity).receiveResult(started(), Activity.RESULT_OK, data)
        activity.send(pick, *media(false, true)) { replies.add(it) }
        // A cancelled pick answers an empty path list, not an error.
        shadowOf(activity).receiveResult(started(), Activity.RESULT_CANCELED, null)
        val paths = listOf("a.jpg", "b.mp4").map { File(activity.cacheDir, it).path }
        assertEquals(listOf(listOf(paths), listOf(listOf<String>())), replies)
        // The picked items are copied into cacheDir under their own names.
        assertEquals("/picker/b.mp4", File(paths[1]).readText())
    }

    @Test
    fun pickMediaWithoutAForegroundActivityIsAnError() {
        // Pausing, stopping and destroying the activity leaves no foreground activity, so the pick
        // is refused before anything starts.
        controller.pause().stop().destroy()
        assertEquals(listOf("no_activity", "image_picker plugin requires a foreground activity.", null),
            activity.send(pick, *media(false, true)))
    }

    @Test
    fun consumeRepliesTheBillingResultAndErrors() {
        val consume = "in_app_purchase_android.InAppPurchaseApi.consumeAsync"
        // With no client set, consume fails with UNAVAILABLE.
        assertEquals(listOf("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null), activity.send(consume, "t1"))
        (activity.engine.plugins[BillingApiHost::class.java] as BillingApiHost).client = PlayClientImpl(activity)
        // A null token is rejected before the client is called. Only code and message are
        // compared.
        assertEquals(listOf("error", "Purchase token must be set"), activity.send(consume, null)!!.take(2))
        assertEquals(listOf(Tagged(129, listOf(8L, "Item not owned"))), activity.send(consume, "t1"))
    }

    @Test
    fun getTemporaryPathIsTheCacheDirectory() {
        assertEquals(listOf(activity.cacheDir.path), activity.send("path_provider_android.PathProviderApi.getTemporaryPath"))
    }

    @Test
    fun setIntWritesThePreferenceAndANullValueIsAnError() {
        val setInt = "shared_preferences_android.SharedPreferencesApi.setInt"
        assertEquals(listOf(true), activity.send(setInt, "flutter.count", 42L))
        // The Long is stored as a long preference in the "FlutterSharedPreferences" file.
        assertEquals(42L, activity.getSharedPreferences("FlutterSharedPreferences", 0).getLong("flutter.count", 0))
        // A null value fails, and the error's first field is the exception's simple class name.
        assertEquals("NullPointerException", activity.send(setInt, "flutter.count", null)!![0])
    }

    @Test
    fun asyncGetterReadsTheNamedPreferencesFile() {
        activity.getSharedPreferences("settings", 0).edit().putString("name", "Ada").commit()
        // The second argument names the preferences file ("settings"), so the value is read from
        // that file, not the default one.
        assertEquals(listOf("Ada"), activity.send("shared_preferences_android.SharedPreferencesAsyncApi.getString",
            "name", Tagged(130, listOf("settings", false))))
    }

    @Test
    fun supportsCustomTabsWhenTheBrowserOffersTheService() {
        val tabs = "url_launcher_android.UrlLauncherApi.supportsCustomTabs"
        assertEquals(listOf(false), activity.send(tabs))
        val pm = shadowOf(activity.packageManager)
        // Custom tabs count as supported only when a browser handles http VIEW intents and that
        // same package also offers the CustomTabsService.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "Main" } })
        pm.addResolveInfoForIntent(Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.browser"),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "org.browser"; name = "Tabs" } })
        assertEquals(listOf(true), activity.send(tabs))
    }

    @Test
    fun lookupKeyForAssetWithAndWithoutAPackage() {
        val lookup = "flutter_assets.AssetLookupApi.lookupKeyForAsset"
        assertEquals(listOf("flutter_assets/logo.png"), activity.send(lookup, "logo.png", null))
        // Assets of a package are looked up under "packages/<package>/" inside "flutter_assets/".
        assertEquals(listOf("flutter_assets/packages/icons/logo.png"), activity.send(lookup, "logo.png", "icons"))
    }

    @Test
    fun webViewListsAssetsAndGivesTheCertificatesSubject() {
        val registrar = activity.engine.plugins[ApiRegistrar::class.java] as ApiRegistrar
        registrar.instances.add(1L, FlutterAssetManager(activity.assets))
        assertEquals(listOf(activity.assets.list("")!!.toList()),
            activity.send("webview_flutter_android.FlutterAssetManager.list", Tagged(128, 1L), ""))
        registrar.instances.add(2L, SslCertificate("CN=example.org", "CN=Issuer", Date(0), Date()))
        val reply = activity.send("webview_flutter_android.SslCertificate.getIssuedTo", Tagged(128, 2L))!!
        // The reply is a reference to a newly registered DName instance, resolved here through its
        // identifier.
        val subject = registrar.instances[(reply[0] as Tagged).value as Long] as SslCertificate.DName
        assertEquals("example.org", subject.cName)
    }

    @Test
    fun checkActionCodeRepliesTheOperationAndEmails() {
        val check = "firebase_auth_platform_interface.FirebaseAuthHostApi.checkActionCode"
        val codes = auth("check").backend.actionCodes
        // The backend's operation 0 is answered as 1 and 2 as 3. The order of the Dart enum is in
        // the comment below.
        codes["reset"] = ActionCodeOutcome(0, ActionCodeDetails("ada@example.org"))
        codes["recover"] = ActionCodeOutcome(2, ActionCodeEmailDetails("ada@example.org", "old@example.org"))
        // Dart's operation enum: unknown 0, passwordReset 1, verifyEmail 2, recoverEmail 3.
        assertEquals(listOf(Tagged(130, listOf(1L, Tagged(131, listOf("ada@example.org", null))))),
            activity.send(check, app("check"), "reset"))
        assertEquals(listOf(Tagged(130, listOf(3L, Tagged(131, listOf("ada@example.org", "old@example.org"))))),
            activity.send(check, app("check"), "recover"))
        // An unknown code is answered as an error, not as an "unknown" operation.
        assertEquals(listOf("invalid-action-code", "The action code is invalid.", null), activity.send(check, app("check"), "x"))
    }

    @Test
    fun reloadRepliesTheUserAsTheBackendHoldsItOrNoCurrentUser() {
        val reload = "firebase_auth_platform_interface.FirebaseAuthUserHostApi.reload"
        assertEquals(listOf("NO_CURRENT_USER", "No user currently signed in.", null), activity.send(reload, app("reload")))
        val auth = auth("reload")
        auth.backend.accounts["u1"] = AuthBackend.Account("u1", "ada@example.org", emailVerified = true)
        // The user object carries no email. The reply's email and verified flag must come from the
        // backend account.
        auth.currentUser = FirebaseUser("u1", auth.app)
        assertEquals(listOf(Tagged(132, listOf("u1", "ada@example.org", true))), activity.send(reload, app("reload")))
    }

    @Test
    fun multiFactorSignInSignsTheResolversUserIn() {
        val auth = auth("mfa")
        auth.backend.accounts["u2"] = AuthBackend.Account("u2", "bob@example.org")
        // The session names the app ("mfa") and the user (u2). Resolving "r1" signs u2 in to that
        // app's auth.
        MultiFactorRegistry.resolvers["r1"] = FactorResolverImpl(FactorResolverImpl.Session("mfa", "u2"))
        assertEquals(listOf(Tagged(133, listOf(Tagged(132, listOf("u2", "bob@example.org", false))))),
            activity.send("firebase_auth_platform_interface.MultiFactoResolverHostApi.resolveSignIn", "r1"))
        assertEquals("u2", auth.currentUser!!.uid)
    }

    @Test
    fun keyEventReplyTellsWhetherTheFrameworkHandledTheKey() {
        val handled = ArrayList<Boolean>()
        val dispatcher = MethodDispatcher(KeyEventRequest(KeyEventChannel.EventResponseHandler.Callback { handled.add(it) }), 0)
        dispatcher.reply(JSONObject("{\"handled\":true}"))
        // A missing "handled" key and a null reply both count as not handled.
        dispatcher.reply(JSONObject("{}"))
        dispatcher.reply(null)
        assertEquals(listOf(true, false, false), handled)
    }

    @Test
    fun transferFunctionTakesTheLinearOrThePowerBranch() {
        val curve = TransferCurve(gamma = 2.0, scale = 3.0, offset = 0.5, linearSlope = 2.0, threshold = 0.5,
            powerOffset = 0.0, linearOffset = 0.2)
        val transform = MethodDispatcher(curve, 0)
        assertEquals(0.2, transform.transform(0.6), 1e-9)
        // The expected values match (0.6 − 0.2) / 2 = 0.2 on the linear side and (√4.0 − 0.5) / 3
        // = 0.5 on the power side.
        assertEquals(0.5, transform.transform(4.0), 1e-9)
    }

    @Test
    fun viewVisitorMatchesInstancesOfTheGivenClasses() {
        // Matching covers subclasses: a Button is a TextView.
        assertTrue(MethodDispatcher(arrayOf<Class<*>>(TextView::class.java), 0).visit(Button(activity)))
        assertFalse(MethodDispatcher(arrayOf<Class<*>>(TextView::class.java), 0).visit(View(activity)))
        // An empty class list matches no view.
        assertFalse(MethodDispatcher(arrayOf<Class<*>>(), 0).visit(View(activity)))
    }
}
