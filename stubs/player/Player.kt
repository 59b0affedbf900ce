// Plain stand-in for the media player's listener (media3 Player.Listener) and the media info it is told of.
package player

interface ClickTarget {
    interface Listener {
        fun onStateChanged(state: Int)

        fun onInfoChanged(info: PlayerInfo)
    }
}

class PlayerInfo(@JvmField val title: String?)
