// Plain stand-in for the media player's playback session (media3): its playback state.
package playback

class PlaybackSession(@JvmField var state: Int)
