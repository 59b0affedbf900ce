package app

import app.channel2.MapsChannelHandler
import app.channel2.MapsPigeon
import com.google.android.gms.maps.model.LatLng
import messaging.MessageChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Starts the app and plays the Dart side: a message on a channel of each plugin, and each reply printed. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs work posted to the main thread during startup before any message is sent.
        ShadowLooper.idleMainLooper()
        // Preferences options under tag 130: no file name, so the default file, and no DataStore.
        val prefs = Tagged(130, listOf(null, false))
        val app = Tagged(129, listOf("[DEFAULT]", null))
        val calls = listOf(
            "path_provider_android.PathProviderApi.getTemporaryPath" to listOf(),
            "shared_preferences_android.SharedPreferencesAsyncApi.setString" to listOf("greeting", "hello", prefs),
            "shared_preferences_android.SharedPreferencesAsyncApi.getString" to listOf("greeting", prefs),
            "url_launcher_android.UrlLauncherApi.supportsCustomTabs" to listOf(),
            "flutter_assets.AssetLookupApi.lookupKeyForAsset" to listOf("logo.png", null),
            "image_picker_android.ImagePickerApi.pickMedia" to
                listOf(Tagged(129, listOf(Tagged(130, listOf(null, null, 100L)))), Tagged(131, listOf(false, true, 1L))),
            "google_sign_in_android.GoogleSignInApi.signOut" to listOf(),
            "in_app_purchase_android.InAppPurchaseApi.startConnection" to listOf(1L, Tagged(130, 0L), null),
            "in_app_purchase_android.InAppPurchaseApi.isAlternativeBillingOnlyAvailableAsync" to listOf(),
            "firebase_auth_platform_interface.FirebaseAuthHostApi.currentUser" to listOf(app),
            "webview_flutter_android.PigeonInternalInstanceManager.clear" to listOf(),
        )
        // A null reply means the host hadn't answered by the time send returned. pickMedia, for
        // example, waits for the user.
        for ((api, args) in calls) println("$api -> ${activity.send(api, *args.toTypedArray()) ?: "no reply yet: the call waits for the user"}")

        // Maps: Dart creates map view 1 and listens for taps on it; a tap on the map reaches it.
        val maps = activity.engine.platformViews["plugins.flutter.dev/google_maps_android"]!!(activity, 1) as MapsChannelHandler
        // Runs what creating the map view posted to the main thread before the listener is set and
        // the tap comes.
        ShadowLooper.idleMainLooper()
        // The suffix 1 is the view identifier the map was created with above.
        val onTap = "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.onTap.1"
        MessageChannel(activity.engine.messenger, onTap, MapsPigeon.Codec, null).setMessageHandler { message, reply ->
            println("$onTap <- $message")
            // [null] is a pigeon success reply with no value.
            reply.reply(listOf(null))
        }
        (maps.map as com.google.android.gms.maps.MapService.RemoteMap).tap(LatLng(48.85, 2.35))
    }
}
