package app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import engine.FlutterEngine

/** The app's start: the Flutter engine, with every plugin attached to its messenger. */
class MainActivity : ComponentActivity() {
    lateinit var engine: FlutterEngine
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The engine must exist before registration: every plugin takes its context, messenger and
        // plugin map from it, and its handlers are live from here on.
        engine = FlutterEngine(this)
        PluginRegistrant.registerWith(engine)
    }

    /** Hands the result of an activity a plugin started (the image picker's pick) to the engine's plugins. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        engine.onActivityResult(requestCode, resultCode, data)
    }
}
