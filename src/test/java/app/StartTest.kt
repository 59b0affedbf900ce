package app

import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startRunsTheLoaderAndRoutesMessages() {
        // Setup alone is not enough; the engine start is posted, so the main looper must be idled
        // before checking.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.engine.loader.initialized && activity.engine.running)

        val messenger = activity.engine.messenger
        val replies = ArrayList<ByteBuffer?>()
        // A message on a channel with no handler is still answered, with a null reply.
        messenger.send("nobody.listens", ByteBuffer.allocate(1)) { replies.add(it) }
        messenger.setMessageHandler("echo") { message, reply -> reply.reply(message) }
        messenger.send("echo", ByteBuffer.wrap(byteArrayOf(42))) { replies.add(it) }
        assertEquals(listOf(null, ByteBuffer.wrap(byteArrayOf(42))), replies)
    }
}
