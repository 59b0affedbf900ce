// Stand-ins for the media player's load events (media3): the listener, a media period's id, a load's info and data.
package callbacks

fun interface LoadEventListener {
    fun onLoadEvent(windowIndex: Int, periodId: MediaSource.PeriodId?, info: LoadInfo, data: LoadData)
}

interface MediaSource {
    class PeriodId(@JvmField val uid: Any)
}

class LoadInfo

class LoadData
