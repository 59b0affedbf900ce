package app.media

/** What the player tells its listeners. */
object PlayerEvents {
    interface Listener {
        fun onMediaInfoChanged(info: MediaInfo) {}

        fun onStateChanged(state: Int) {}
    }
}

/** The description of the playing media. */
class MediaInfo
