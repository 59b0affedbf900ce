package app.bridge2

/** firebase_core's plugin registry: the Firebase plugins registered, by channel name. */
object CoreRegistry {
    @JvmField val registry = HashMap<String, Any>()
}

object CoreMessages {
    /** The reply of a firebase_core call that returns nothing. */
    interface VoidResult {
        fun success()

        fun error(error: Throwable?)
    }
}
