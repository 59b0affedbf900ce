package app.player

import android.media.MediaPlayer
import android.util.LongSparseArray

typealias PlayerMessages = core.PigeonErrors

/** video_player's host: the players the Dart side created, by texture id. */
class PlayerPlugin {
    /**
     * Keyed by texture id as a primitive long.
     */
    @JvmField val players = LongSparseArray<VideoPlayer>()
}

/** A video player over the platform's media player; disposing it releases the media player. */
class VideoPlayer(private val player: MediaPlayer) {
    /**
     * Once released, the MediaPlayer must not be used again.
     */
    fun dispose() = player.release()
}
