// Stand-in for media3's analytics listener and the event info it is told with.
package analytics

interface PlaybackListener {
    class EventInfo
}
