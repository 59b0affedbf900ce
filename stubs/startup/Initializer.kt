// Stand-in for the Flutter engine's loader (a plain stand-in for the host): the one-time initialisation before Dart runs.
package startup

import android.content.Context
import java.io.File

open class Initializer {
    var initialized = false
        private set

    /** Idempotent: a second call finds the loader ready. */
    fun initialize(context: Context, args: Array<String>?) {
        initialized = true
    }

    /** The key of an asset in the app bundle: its path under the flutter_assets folder. */
    fun lookupKey(asset: String?) = "flutter_assets" + File.separator + asset
}
