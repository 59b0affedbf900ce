package app

import engine.FlutterEngine

/** Attaches each plugin: its host objects, and its handlers on their channels. */
object PluginRegistrant {
    @JvmStatic
    fun registerWith(engine: FlutterEngine) {
    }
}
