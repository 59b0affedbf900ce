package app.bridge2

/** firebase_core's plugin registry: the Firebase plugins registered, by channel name. */
object CoreRegistry {
    @JvmField val registry = HashMap<String, Any>()
}
