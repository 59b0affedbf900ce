package app.bridge2

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import core.PigeonReply
import messaging.ChannelReply

/** firebase_core's host side: the apps it has initialised, and an app's settings in the form the Dart side reads. */
object CorePlugin {
    @JvmField val appCache = HashMap<String, FirebaseApp>()

    /**
     * FirebaseOptions always has apiKey and applicationId. The sender id and project id may be
     * null, hence the nullable fields.
     */
    @JvmStatic
    fun toOptionsMessage(options: FirebaseOptions) =
        CoreMessages.OptionsMessage(options.apiKey, options.applicationId, options.gcmSenderId, options.projectId)
}

object CoreMessages {
    class OptionsMessage(val apiKey: String, val appId: String, val messagingSenderId: String?, val projectId: String?)

    /** What initializeApp answers: the app, its settings, and the constants of the Firebase plugins. */
    class AppInitResponse {
        /**
         * name and pluginConstants are lateinit: reading either before it is set throws
         * UninitializedPropertyAccessException.
         */
        lateinit var name: String
        var options: OptionsMessage? = null
        var dataCollectionEnabled: Boolean? = null
        lateinit var pluginConstants: Map<String, Any?>
    }

    /** A firebase_core host call's result: the one pigeon reply, which replies [value] or the error list. */
    class Callback(reply: ChannelReply<Any?>) : PigeonReply(ArrayList(), reply)

    /** The reply of a firebase_core call that returns nothing: the one pigeon reply, replying [null]. */
    class VoidResult(reply: ChannelReply<Any?>) : PigeonReply(ArrayList(), reply)
}
