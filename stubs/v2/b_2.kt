// Stand-in for media3's analytics listener (obfuscated v2.b_2) and an event's time (a_2): analytics.AnalyticsListener.
package v2

interface b_2 : analytics.AnalyticsListener {
    class a_2 : analytics.AnalyticsListener.EventTime()
}
