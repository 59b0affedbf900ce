// Stand-in for media3's analytics listener as load events reach it: told a load's data.
package playback

import callbacks.LoadData

interface PlaybackListener : analytics.PlaybackListener {
    class EventInfo

    fun onLoadData(data: LoadData?)
}
