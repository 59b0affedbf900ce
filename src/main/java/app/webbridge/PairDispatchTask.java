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
    public final Object owner, pair, options, listener;

    public PairDispatchTask(Object owner, Object pair, Object options, Object listener, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.pair = pair;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        Object owner = this.owner;
        switch (selector) {
            case 0:
                ((WebBridge.Owner) owner).getClass();
                throw null;
            default:
                LoadEventListener eventListener = ((SourceList.Forwarder) owner).outer.eventListener;
                // The pair must hold an Integer first and a PeriodId second. The options must be
                // LoadInfo and the listener LoadData.
                Pair pair = (Pair) this.pair;
                // The listener is read at run time from the forwarder's outer object, not when the
                // task is built.
                eventListener.onLoadEvent((Integer) pair.first, (MediaSource.PeriodId) pair.second, (LoadInfo) this.options, (LoadData) this.listener);
                return;
        }
    }
}
