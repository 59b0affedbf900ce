package app.webbridge;

import backends.TransportBackend;
import callbacks.UploadTask;
import calls.PendingCall;
import channel.Call;
import channel.CallResult;
import listeners.ScheduleCallback;
import plugin.CallDispatcher;
import plugin.PluginRegistry;
import scheduling.EventScheduler;
import tasks.DispatchTask;
import transport.TransportContext;
import transport.TransportEvent;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Holds several Runnable bodies in one class, chosen by the selector. The three Object fields
 * change meaning with each case.
 */
public final class TransportTask implements Runnable {
    public final int selector;
    public final Object owner, event, callback;

    /**
     * The ScheduleCallback is not stored. Selector 2 falls into the default branch and schedules
     * the event.
     */
    public TransportTask(EventScheduler scheduler, TransportContext context, ScheduleCallback scheduleCallback, TransportEvent transportEvent) {
        this.selector = 2;
        this.owner = scheduler;
        this.event = context;
        this.callback = transportEvent;
    }

    public TransportTask(Object owner, Object event, Object callback, int selector) {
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
            case 1:
                // Wraps the call and its result. The dispatcher then gets the pending call
                // together with a follow-up task built on it.
                PendingCall pendingCall = new PendingCall((Call) owner, (CallResult) event);
                CallDispatcher dispatcher = (CallDispatcher) callback;
                HashMap instances = PluginRegistry.instances;
                dispatcher.dispatch(pendingCall, new DispatchTask(3, dispatcher, pendingCall));
                return;
            default:
                EventScheduler scheduler = (EventScheduler) owner;
                TransportContext context = (TransportContext) event;
                TransportEvent transportEvent = (TransportEvent) callback;
                scheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    // The backend is looked up by the context's backend name. An unknown name is
                    // logged and nothing is scheduled.
                    TransportBackend backend = scheduler.backends.get(context.backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + context.backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The event passes through the backend's decorate step before the upload
                        // task is built, and the upload runs inside the scheduler's guard.
                        scheduler.guard.runCritical(new UploadTask(scheduler, context, backend.decorate(transportEvent)));
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
        }
    }
}
