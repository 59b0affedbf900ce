// Stand-in for the media player's analytics listener (types only): the one media3 AnalyticsListener and its event
// time; analytics.PlaybackListener and eventsink.EventSink extend them.
package analytics

interface AnalyticsListener {
    open class EventTime
}
