// Stand-in for media3's analytics listener (analytics.AnalyticsListener) as load events reach it: told a load's data.
package playback

import callbacks.LoadData

interface PlaybackListener : analytics.PlaybackListener {
    class EventInfo : analytics.AnalyticsListener.EventTime()

    fun onLoadData(data: LoadData?)
}
