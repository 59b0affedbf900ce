// Stand-in for a media analytics event sink (types only): media3's analytics listener, analytics.AnalyticsListener.
package eventsink

interface EventSink : analytics.AnalyticsListener {
    class Context : analytics.AnalyticsListener.EventTime()
}
