// Stand-in for media3's analytics listener and the event info it is told with: analytics.AnalyticsListener.
package analytics

interface PlaybackListener : AnalyticsListener {
    class EventInfo : AnalyticsListener.EventTime()
}
