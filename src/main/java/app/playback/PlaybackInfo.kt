package app.playback

/** The player's playback state as its listeners are told it: IDLE 1, BUFFERING 2, READY 3, ENDED 4. */
class PlaybackInfo(@JvmField val state: Int)
