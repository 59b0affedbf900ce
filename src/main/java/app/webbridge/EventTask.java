package app.webbridge;

import callbacks.CallbackTask;
import calls.PendingCall;
import channel.Call;
import channel.CallResult;
import plugin.CallDispatcher;
import plugin.PluginRegistry;

import java.util.HashMap;

/**
 * Holds two Runnable bodies chosen by the selector. Any selector other than 0 dispatches a pending
 * call.
 */
public final class EventTask implements Runnable {
    public final int selector;
    public final Object owner, event, callback;

    public EventTask(Object owner, Object event, Object callback, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.event = event;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ((WebBridge.Owner) owner).getClass();
                throw null;
            default:
                // For a dispatch, the owner must be a Call, the event a CallResult and the
                // callback a CallDispatcher. Otherwise the casts throw ClassCastException.
                PendingCall pendingCall = new PendingCall((Call) owner, (CallResult) event);
                CallDispatcher dispatcher = (CallDispatcher) callback;
                HashMap instances = PluginRegistry.instances;
                // The follow-up task gets the same dispatcher and pending call, so both refer to
                // one call.
                dispatcher.dispatch(pendingCall, new CallbackTask(2, dispatcher, pendingCall));
                return;
        }
    }
}
