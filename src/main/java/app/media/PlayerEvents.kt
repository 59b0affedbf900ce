package app.media

/** What the player tells its listeners: the one player listener, player.ClickTarget.Listener. */
object PlayerEvents {
    /**
     * Declares nothing beyond the player listener it extends.
     */
    interface Listener : player.ClickTarget.Listener
}

/** The description of the playing media: the one player.PlayerInfo. */
typealias MediaInfo = player.PlayerInfo
