// Stand-in for firebase_core's plugin host side (Flutter plugin host code): the Firebase plugins' shared thread pool, and
// the registry that gathers each plugin's constants for an app.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

interface FlutterFirebasePlugin {
    /** The values the plugin hands the Dart side with an app. */
    fun getPluginConstantsForFirebaseApp(app: FirebaseApp): Task<Map<String, Any?>>

    companion object {
        @JvmField val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    }
}

object FlutterFirebasePluginRegistry {
    private val plugins = LinkedHashMap<String, FlutterFirebasePlugin>()

    /** The registered plugins by channel name (app.bridge2.CoreRegistry's name for them). */
    val registry: Map<String, FlutterFirebasePlugin> get() = plugins

    @JvmStatic
    fun registerPlugin(channelName: String, plugin: FlutterFirebasePlugin) = synchronized(plugins) { plugins[channelName] = plugin }

    /** Each registered plugin's constants under its channel name; fails as the first plugin that fails. */
    @JvmStatic
    fun getPluginConstantsForFirebaseApp(app: FirebaseApp): Task<Map<String, Any?>> = try {
        // Blocks the caller, unlike firebase_core's pooled gathering; Tasks.await throws on the
        // main thread.
        Tasks.forResult(synchronized(plugins) { LinkedHashMap(plugins) }.mapValues { Tasks.await(it.value.getPluginConstantsForFirebaseApp(app)) })
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}
