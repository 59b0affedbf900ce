package app.playback

/** The player's playback state as its listeners are told it (IDLE 1, BUFFERING 2, READY 3, ENDED 4): the one
 * playback.PlaybackSession. */
typealias PlaybackInfo = playback.PlaybackSession
