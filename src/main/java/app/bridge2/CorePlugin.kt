package app.bridge2

import com.google.firebase.FirebaseApp
import core.PigeonErrors
import messaging.ChannelReply

/** firebase_core's host side: the apps initialized from the Dart side, by name. */
object CorePlugin {
    @JvmField val appCache = HashMap<String, FirebaseApp>()
}

object CoreMessages {
    /** A firebase_core host call's result: it replies [value], or the error list. */
    class Callback(private val reply: ChannelReply<Any?>) {
        fun success(value: Any?) = reply.reply(listOf(value))

        fun error(error: Throwable?) = reply.reply(PigeonErrors.wrapError(error!!))
    }

    /** The reply of a firebase_core call that returns nothing. */
    interface VoidResult {
        fun success()

        fun error(error: Throwable?)
    }
}
