package app.webbridge;

import android.util.Pair;

import callbacks.LoadData;
import callbacks.LoadEventListener;
import callbacks.LoadInfo;
import callbacks.MediaSource;
import playback.SourceList;

/**
 * Holds two Runnable bodies chosen by the selector. Any selector other than 0 forwards one load
 * event.
 */
public final class PairDispatchTask implements Runnable {
    public final int selector;
    public final Object owner, pair, loadInfo, loadData;

    public PairDispatchTask(Object owner, Object pair, Object loadInfo, Object loadData, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ((WebBridge.Owner) owner).getClass();
                throw null;
            default:
                LoadEventListener eventListener = ((SourceList.Forwarder) owner).outer.eventListener;
                // The pair must hold an Integer first and a PeriodId second.
                Pair pair = (Pair) this.pair;
                // The listener is read at run time from the forwarder's outer object, not when the
                // task is built.
                eventListener.onLoadEvent((Integer) pair.first, (MediaSource.PeriodId) pair.second, (LoadInfo) this.loadInfo, (LoadData) this.loadData);
                return;
        }
    }
}
