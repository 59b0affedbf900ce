// Stand-in for webview_flutter_android's proxy API host side (Flutter plugin host code): the registrar's name, two APIs.
package webview

import android.content.res.AssetManager

/** The registrar, under the name the webview plugin's host APIs use. */
typealias ApiRegistrar = app.webbridge.WebViewHost

class AssetManagerApi(@JvmField val registrar: ApiRegistrar)

class SslCertificateApi(@JvmField val registrar: ApiRegistrar)

/** The app's bundled assets, as the web view loads them. */
class FlutterAssetManager(private val assets: AssetManager) {
    fun list(path: String): List<String> = assets.list(path)?.toList() ?: emptyList()
}
