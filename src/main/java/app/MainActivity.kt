package app

import android.os.Bundle
import androidx.activity.ComponentActivity
import engine.FlutterEngine

/** The app's start: the Flutter engine, with every plugin attached to its messenger. */
class MainActivity : ComponentActivity() {
    lateinit var engine: FlutterEngine
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engine = FlutterEngine(this)
        PluginRegistrant.registerWith(engine)
    }
}
