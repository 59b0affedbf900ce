// Stand-in for the media player's analytics listener (types only).
package analytics

interface AnalyticsListener {
    class EventTime
}
