package app

import android.app.Activity
import android.graphics.Point
import android.net.http.SslCertificate
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import app.auth.Registry
import app.bridge2.ChannelDispatcher
import app.bridge2.PigeonMessageHandler
import app.channel.dispatch.MessageDispatcher
import app.channel.dispatch.MethodDispatcher
import app.channel2.ChannelHandler
import app.channel2.MapsChannelHandler
import app.player.PlayerPlugin
import app.sharedpreferences.SharedPreferencesMessageCodec
import app.webbridge.CustomViewApi
import app.webbridge.DelegateAdapterB
import app.webbridge.HostMessageCallback
import app.webbridge.HostRequestApi
import app.webbridge.MessageSender
import app.webbridge.PermissionRequestProxy
import app.webbridge.SslErrorProxy
import app.webbridge.WebChromeClientApi
import app.webbridge.WebViewClientProxy
import app.webbridge.WebViewNavigationApi
import assets.AssetLookupHost
import authplugin.AuthMessages
import authplugin.AuthPluginHost
import authplugin.MultiFactorApiHost
import authplugin.UserApiHost
import billing.BillingApiHost
import billing.BillingMessages
import com.google.android.gms.maps.MapService
import core.PigeonCodec
import core.PigeonErrors
import engine.FlutterEngine
import googlesignin.SignInApi
import googlesignin.VoidReply
import imagepicker.PickerMessages
import imagepicker.PickerPlugin
import lookup.LookupTable
import messaging.MessageChannel
import messaging.MessageCodec
import pathprovider.PathProviderHost
import requests.RequestMessages
import requests.RequestQueue
import service.ServiceApi
import sharedpreferences.AsyncPreferencesHost
import sharedpreferences.LegacyPreferencesHost
import signinapi.SignInClient
import messaging.StandardMessageCodec
import urllauncher.UrlLauncherHost
import webview.ApiRegistrar
import webview.AssetManagerApi
import webview.FlutterAssetManager
import webview.ObjectHostApi
import webview.SslCertificateApi
import dispatch.DispatchMessages
import dispatch.DispatchQueue
import dispatch.TaggedDispatcher
import webbridge.WebChromeClientProxyApi
import app.webbridge.WebViewClientHost

/** Attaches each plugin: its host objects, and its handlers on their channels. */
object PluginRegistrant {
    @JvmStatic
    fun registerWith(engine: FlutterEngine) {
        // Order matters. registerInAppPurchase and registerWebView put BillingApiHost and
        // ApiRegistrar into engine.plugins, and later registrations read them back by class. Moved
        // below those readers, the casts there throw and ChannelHandler gets null.
        registerGoogleSignIn(engine)
        registerImagePicker(engine)
        registerInAppPurchase(engine)
        registerPathProvider(engine)
        registerSharedPreferences(engine)
        registerUrlLauncher(engine)
        registerAssetLookup(engine)
        registerWebView(engine)
        registerFirebaseAuth(engine)
        registerMaps(engine)
        registerChannelHandlers(engine)
        registerBillingConnection(engine)
        registerAuthProviderLink(engine)
        registerPreferenceRead(engine)
        registerVideoPlayer(engine)
        registerWebViewPermissions(engine)
        registerStringLists(engine)
        registerWebViewFlags(engine)
        registerBillingDialog(engine)
        registerFirebaseAuthTokens(engine)
        registerUnnamedPlugins(engine)
    }

    /** google_maps_flutter_android: each map view Dart creates gets its controller on a map of the map service. */
    private fun registerMaps(engine: FlutterEngine) {
        // Each platform view id Dart asks for under this view type gets a new controller with its
        // own map view.
        engine.platformViews["plugins.flutter.dev/google_maps_android"] = { context, id ->
            MapsChannelHandler(engine.messenger, id, MapService.newMapView(context), MapService.cameraUpdateFactory)
        }
    }

    /** Sets [handler] on the pigeon channel `dev.flutter.pigeon.<api>`. */
    private fun handle(engine: FlutterEngine, api: String, codec: MessageCodec<Any?>, handler: MessageChannel.MessageHandler<Any?>) =
        MessageChannel(engine.messenger, "dev.flutter.pigeon.$api", codec, null).setMessageHandler(handler)

    private fun registerGoogleSignIn(engine: FlutterEngine) {
        val delegate = SignInApi.Delegate(engine.context, SignInClient(engine.context))
        // handle prefixes the name, so this channel is
        // dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.signOut. All three sign-in
        // calls share one delegate.
        handle(engine, "google_sign_in_android.GoogleSignInApi.signOut", StandardMessageCodec(), MethodDispatcher(delegate, 2))
        handle(engine, "google_sign_in_android.GoogleSignInApi.signInSilently", PigeonCodec(), ChannelDispatcher(delegate, 3))
        // disconnect ignores the message. Its reply is a fresh VoidReply wrapped around the
        // channel's reply.
        handle(engine, "google_sign_in_android.GoogleSignInApi.disconnect", StandardMessageCodec()) { _, reply ->
            delegate.disconnect(VoidReply(ArrayList(), reply))
        }
    }

    private fun registerImagePicker(engine: FlutterEngine) {
        // as? gives null when the context isn't a ComponentActivity, and the plugin is then built
        // without one.
        val plugin = PickerPlugin(engine.context as? ComponentActivity)
        handle(engine, "image_picker_android.ImagePickerApi.pickMedia", PickerMessages.codec, MethodDispatcher(plugin, 3))
        // Only a plugin with activity state registers its delegate as an activity-result listener.
        // Without that state, no pick result reaches it.
        plugin.activityState?.let { engine.activityResultListeners.add(it.delegate) }
    }

    private fun registerInAppPurchase(engine: FlutterEngine) {
        val host = BillingApiHost(engine.context)
        // Stored by class so that registerChannelHandlers, registerBillingConnection and
        // registerBillingDialog reuse this same host rather than new ones.
        engine.plugins[BillingApiHost::class.java] = host
        handle(engine, "in_app_purchase_android.InAppPurchaseApi.consumeAsync", BillingMessages.codec, MethodDispatcher(host, 4))
        handle(engine, "in_app_purchase_android.InAppPurchaseApi.isAlternativeBillingOnlyAvailableAsync", BillingMessages.codec,
            MessageDispatcher(host, 2))
    }

    private fun registerPathProvider(engine: FlutterEngine) {
        val host = PathProviderHost(engine.context)
        handle(engine, "path_provider_android.PathProviderApi.getTemporaryPath", StandardMessageCodec(), MethodDispatcher(host, 5))
    }

    private fun registerSharedPreferences(engine: FlutterEngine) {
        val legacy = LegacyPreferencesHost(engine.context)
        handle(engine, "shared_preferences_android.SharedPreferencesApi.setInt", StandardMessageCodec(), MethodDispatcher(legacy, 7))
        val async = AsyncPreferencesHost(engine.context)
        // The async API uses SharedPreferencesMessageCodec and the legacy one uses
        // StandardMessageCodec. A channel must keep the codec its Dart side encodes with.
        handle(engine, "shared_preferences_android.SharedPreferencesAsyncApi.getString",
            SharedPreferencesMessageCodec(), MethodDispatcher(async, 8))
        handle(engine, "shared_preferences_android.SharedPreferencesAsyncApi.setString",
            SharedPreferencesMessageCodec(), MessageDispatcher(async, 5))
        handle(engine, "shared_preferences_android.SharedPreferencesApi.remove", StandardMessageCodec(), ChannelDispatcher(legacy, 6))
        handle(engine, "shared_preferences_android.SharedPreferencesAsyncApi.getInt",
            SharedPreferencesMessageCodec(), ChannelDispatcher(async, 7))
    }

    private fun registerUrlLauncher(engine: FlutterEngine) {
        // The application context, so the host holds no reference to the activity.
        val host = UrlLauncherHost(engine.context.applicationContext)
        handle(engine, "url_launcher_android.UrlLauncherApi.supportsCustomTabs", StandardMessageCodec(), MethodDispatcher(host, 9))
    }

    private fun registerAssetLookup(engine: FlutterEngine) {
        val host = AssetLookupHost(engine.loader)
        handle(engine, "flutter_assets.AssetLookupApi.lookupKeyForAsset", StandardMessageCodec(), MethodDispatcher(host, 10))
    }

    private fun registerWebView(engine: FlutterEngine) {
        val registrar = ApiRegistrar(engine.messenger)
        // Later webview registrations fetch this registrar by class, so they share it, and its
        // instances, with these channels.
        engine.plugins[ApiRegistrar::class.java] = registrar
        // One codec for every webview channel, taken from the same registrar that holds the
        // instances.
        val codec = registrar.codec()
        handle(engine, "webview_flutter_android.FlutterAssetManager.list", codec, MethodDispatcher(AssetManagerApi(registrar), 11))
        handle(engine, "webview_flutter_android.SslCertificate.getIssuedTo", codec, MethodDispatcher(SslCertificateApi(registrar), 12))
        // The prefix of every webview channel; handle adds dev.flutter.pigeon. in front of it.
        val api = "webview_flutter_android."
        handle(engine, api + "PigeonInternalInstanceManager.clear", codec, MessageDispatcher(registrar.instances, 7))
        handle(engine, api + "AndroidMessage.sendToTarget", codec, MessageDispatcher(MessageSender(registrar), 8))
        handle(engine, api + "CustomViewCallback.onCustomViewHidden", codec, MessageDispatcher(CustomViewApi(registrar), 9))
        handle(engine, api + "JavaScriptChannel.pigeon_defaultConstructor", codec, MessageDispatcher(HostRequestApi(registrar), 10))
        handle(engine, api + "SslCertificateDName.getUName", codec, MessageDispatcher(SslCertificateApi(registrar), 11))
        handle(engine, api + "WebChromeClient.setSynchronousReturnValueForOnConsoleMessage", codec,
            MessageDispatcher(WebChromeClientApi(registrar), 12))
        handle(engine, api + "WebSettings.setBuiltInZoomControls", codec, MessageDispatcher(DelegateAdapterB(registrar), 13))
        val views = WebViewNavigationApi(registrar, engine.context)
        handle(engine, api + "WebView.goBack", codec, MessageDispatcher(views, 14))
        handle(engine, api + "WebView.pigeon_defaultConstructor", codec, TaggedDispatcher(views, 10))
        handle(engine, api + "WebViewClient.setSynchronousReturnValueForShouldOverrideUrlLoading", codec,
            MessageDispatcher(WebViewClientProxy(registrar), 16))
        handle(engine, api + "ClientCertRequest.cancel", codec, ChannelDispatcher(registrar, 10))
        handle(engine, api + "WebSettings.setTextZoom", codec, ChannelDispatcher(registrar, 12))
        /** Serves the host call [method] with [call]'s result: the one Android call it makes. */
        fun serve(method: String, call: (List<*>) -> Any?) = handle(engine, api + method, codec) { message, reply ->
            reply.reply(try { listOf(call(message as List<*>).takeIf { it != Unit }) } catch (t: Throwable) { PigeonErrors.wrapError(t) })
        }
        // Each call's first argument must be the WebView itself. Any other type throws
        // ClassCastException, which serve replies as an error.
        val view = { args: List<*> -> args[0] as WebView }
        // A setter's lambda yields Unit, which serve replies as [null]. A getter's value, such as
        // getScrollPosition's Point, is replied as [value].
        serve("WebView.setWebViewClient") { view(it).webViewClient = it[1] as WebViewClient }
        serve("WebView.setWebChromeClient") { view(it).webChromeClient = it[1] as WebChromeClient? }
        serve("WebView.setDownloadListener") { view(it).setDownloadListener(it[1] as DownloadListener?) }
        // JavaScript reaches the callback under its channelName, the interface name that
        // addJavascriptInterface gives it.
        serve("WebView.addJavaScriptChannel") { (it[1] as HostMessageCallback).let { callback -> view(it).addJavascriptInterface(callback, callback.channelName) } }
        // Only the Map itself is cast; the String types of its keys and values can't be checked at
        // run time.
        @Suppress("UNCHECKED_CAST")
        serve("WebView.loadUrl") { view(it).loadUrl(it[1] as String, it[2] as Map<String, String>) }
        // Adds the view's settings object under the id in the second argument.
        serve("WebView.settings") { registrar.instances.add(it[1] as Long, view(it).settings) }
        // The scroll offsets in pixels, as WebView's scrollX and scrollY give them.
        serve("WebView.getScrollPosition") { Point(view(it).scrollX, view(it).scrollY) }
        // One asset manager serves all instance calls: each call adds this same object under the
        // id Dart sends.
        val assets = FlutterAssetManager(engine.context.assets)
        serve("FlutterAssetManager.instance") { registrar.instances.add(it[0] as Long, assets) }
        serve("SslCertificate.getX509Certificate") { (it[0] as SslCertificate).x509Certificate }
    }

    private fun registerFirebaseAuth(engine: FlutterEngine) {
        val api = "firebase_auth_platform_interface."
        // Each auth channel gets a new host instance here; none of them is stored in
        // engine.plugins.
        handle(engine, api + "FirebaseAuthHostApi.checkActionCode", AuthMessages.codec, MethodDispatcher(AuthPluginHost(), 23))
        handle(engine, api + "FirebaseAuthUserHostApi.reload", AuthMessages.codec, MethodDispatcher(UserApiHost(), 24))
        handle(engine, api + "MultiFactoResolverHostApi.resolveSignIn", AuthMessages.codec, MethodDispatcher(MultiFactorApiHost(), 25))
        handle(engine, api + "FirebaseAuthUserHostApi.verifyBeforeUpdateEmail", AuthMessages.codec, MessageDispatcher(UserApiHost(), 21))
        handle(engine, api + "MultiFactorUserHostApi.unenroll", AuthMessages.codec, MessageDispatcher(Registry(), 6))
        handle(engine, api + "FirebaseAuthUserHostApi.reauthenticateWithCredential", AuthMessages.codec, ChannelDispatcher(UserApiHost(), 1))
    }

    /** ChannelHandler's host calls: billing, preferences, webview and auth. */
    private fun registerChannelHandlers(engine: FlutterEngine) {
        handle(engine, "in_app_purchase_android.InAppPurchaseApi.createAlternativeBillingOnlyReportingDetailsAsync",
            BillingMessages.codec, ChannelHandler(engine.plugins[BillingApiHost::class.java], 3))
        // A new preferences host, separate from the ones created in registerSharedPreferences.
        handle(engine, "shared_preferences_android.SharedPreferencesAsyncApi.getDouble", SharedPreferencesMessageCodec(),
            ChannelHandler(AsyncPreferencesHost(engine.context), 8))
        // Throws if registerWebView has not stored the registrar yet.
        val registrar = engine.plugins[ApiRegistrar::class.java] as ApiRegistrar
        val codec = registrar.codec()
        val api = "webview_flutter_android."
        handle(engine, api + "Certificate.getEncoded", codec, ChannelHandler(registrar, 10))
        handle(engine, api + "DownloadListener.pigeon_defaultConstructor", codec, ChannelHandler(ObjectHostApi(registrar), 11))
        handle(engine, api + "PermissionRequest.grant", codec, ChannelHandler(registrar, 12))
        handle(engine, api + "SslError.getPrimaryError", codec, ChannelHandler(registrar, 13))
        handle(engine, api + "WebSettings.setAllowContentAccess", codec, ChannelHandler(registrar, 15))
        handle(engine, api + "WebViewFeature.isFeatureSupported", codec, ChannelHandler(registrar, 17))
        handle(engine, "firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithCredential", AuthMessages.codec,
            ChannelHandler(UserApiHost(), 16))
    }

    private fun registerBillingConnection(engine: FlutterEngine) {
        // The shared host from registerInAppPurchase; the cast throws if it is absent.
        val host = engine.plugins[BillingApiHost::class.java] as BillingApiHost
        handle(engine, "in_app_purchase_android.InAppPurchaseApi.startConnection", BillingMessages.codec, PigeonMessageHandler(host, 2))
    }

    private fun registerAuthProviderLink(engine: FlutterEngine) {
        // The cast requires an Activity context and throws otherwise. The billing dialog's as?
        // falls back to null instead.
        val host = UserApiHost().apply { activity = engine.context as Activity }
        handle(engine, "firebase_auth_platform_interface.FirebaseAuthUserHostApi.linkWithProvider", AuthMessages.codec,
            PigeonMessageHandler(host, 3))
    }

    private fun registerPreferenceRead(engine: FlutterEngine) {
        handle(engine, "shared_preferences_android.SharedPreferencesAsyncApi.getBool", SharedPreferencesMessageCodec(),
            PigeonMessageHandler(AsyncPreferencesHost(engine.context), 5))
    }

    private fun registerVideoPlayer(engine: FlutterEngine) {
        val plugin = PlayerPlugin()
        engine.plugins[PlayerPlugin::class.java] = plugin
        handle(engine, "video_player_android.AndroidVideoPlayerApi.initialize", StandardMessageCodec(), PigeonMessageHandler(plugin, 6))
    }

    private fun registerWebViewPermissions(engine: FlutterEngine) {
        val registrar = engine.plugins[ApiRegistrar::class.java] as ApiRegistrar
        val api = "webview_flutter_android."
        handle(engine, api + "PermissionRequest.deny", registrar.codec(), PigeonMessageHandler(PermissionRequestProxy(registrar), 7))
        handle(engine, api + "SslError.hasError", registrar.codec(), PigeonMessageHandler(SslErrorProxy(registrar), 8))
        handle(engine, api + "WebSettings.setGeolocationEnabled", registrar.codec(), PigeonMessageHandler(DelegateAdapterB(registrar), 10))
    }

    private fun registerStringLists(engine: FlutterEngine) {
        handle(engine, "shared_preferences_android.SharedPreferencesAsyncApi.setStringList",
            SharedPreferencesMessageCodec(), TaggedDispatcher(AsyncPreferencesHost(engine.context), 6))
    }

    private fun registerWebViewFlags(engine: FlutterEngine) {
        val registrar = engine.plugins[ApiRegistrar::class.java] as ApiRegistrar
        val codec = registrar.codec()
        val api = "webview_flutter_android."
        val chromeClients = WebChromeClientProxyApi(registrar)
        handle(engine, api + "WebChromeClient.pigeon_defaultConstructor", codec, TaggedDispatcher(chromeClients, 10))
        handle(engine, api + "WebChromeClient.setSynchronousReturnValueForOnShowFileChooser", codec, TaggedDispatcher(chromeClients, 8))
        handle(engine, api + "WebSettings.setAllowFileAccess", codec, TaggedDispatcher(DelegateAdapterB(registrar), 9))
        handle(engine, api + "WebViewClient.pigeon_defaultConstructor", codec, TaggedDispatcher(WebViewClientHost(registrar), 10))
    }

    private fun registerBillingDialog(engine: FlutterEngine) {
        val host = engine.plugins[BillingApiHost::class.java] as BillingApiHost
        // Set on the shared host, so every billing channel's host sees it. It is null when the
        // context isn't an Activity.
        host.activity = engine.context as? Activity
        handle(engine, "in_app_purchase_android.InAppPurchaseApi.showAlternativeBillingOnlyInformationDialog",
            BillingMessages.codec, TaggedDispatcher(host, 2))
    }

    private fun registerFirebaseAuthTokens(engine: FlutterEngine) {
        val api = "firebase_auth_platform_interface."
        handle(engine, api + "FirebaseAuthUserHostApi.getIdToken", AuthMessages.codec, TaggedDispatcher(UserApiHost(), 22))
        handle(engine, api + "FirebaseAuthHostApi.currentUser", AuthMessages.codec, TaggedDispatcher(AuthPluginHost(), 1))
    }

    /** Plugins known only by their host APIs: each is served under its package and API name. */
    private fun registerUnnamedPlugins(engine: FlutterEngine) {
        // Each host is stored in engine.plugins by class and also served on its channel, so both
        // reach the same instance.
        val service = ServiceApi().also { engine.plugins[ServiceApi::class.java] = it }
        handle(engine, "service.ServiceApi.dispose", StandardMessageCodec(), ChannelDispatcher(service, 5))
        val lookup = LookupTable().also { engine.plugins[LookupTable::class.java] = it }
        handle(engine, "lookup.LookupApi.lookup", StandardMessageCodec(), ChannelDispatcher(lookup, 8))
        val requests = RequestQueue().also { engine.plugins[RequestQueue::class.java] = it }
        handle(engine, "requests.RequestApi.handle", RequestMessages.codec, ChannelDispatcher(requests, 9))
        val dispatch = DispatchQueue().also { engine.plugins[DispatchQueue::class.java] = it }
        handle(engine, "dispatch.DispatchHost.handle", DispatchMessages.codec, PigeonMessageHandler(dispatch, 1))
    }
}
