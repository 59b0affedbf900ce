// Plain stand-in for the media player's listener (media3 Player.Listener) and the media info it is told of: the one
// player listener (app.media.PlayerEvents.Listener extends it).
package player

interface ClickTarget {
    interface Listener {
        fun onStateChanged(state: Int) {}

        fun onInfoChanged(info: PlayerInfo) {}

        /** [onInfoChanged], under the name some callers use. */
        fun onMediaInfoChanged(info: PlayerInfo) = onInfoChanged(info)
    }
}

class PlayerInfo(@JvmField val title: String? = null)
