package app

import messaging.MessageChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ua.r_2

/** Starts the app and plays the Dart side: a message on a plugin channel, and its reply printed. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val messenger = activity.engine.messenger
        val send = { channel: String, args: List<Any?> ->
            MessageChannel(messenger, channel, r_2(), null).send(args) { println("$channel -> $it") }
        }
        send("dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath", listOf())
    }
}
