// Stand-in for the media player's source list (media3): the player's load-event listener, and the forwarder that
// posts a source's events to it.
package playback

import callbacks.LoadEventListener

class SourceList(@JvmField var eventListener: LoadEventListener) {
    class Forwarder(@JvmField val outer: SourceList)
}
