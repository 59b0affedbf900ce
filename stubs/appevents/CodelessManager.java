// Plain stand-in for the app-events SDK's codeless-events manager: the device session and the
// app-indexing state.
package appevents;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CodelessManager {
    /** Whether app indexing is on, as the Graph API last answered. */
    public static final AtomicBoolean isAppIndexingEnabled = new AtomicBoolean();
    public static String deviceSessionId;
    public static Indexer viewIndexer;
    /** A session check is under way. */
    public static boolean isCheckingSession;
    private static String session;

    public interface Indexer {
        /** Schedules the indexing of the current screen. */
        void schedule();
    }

    public static synchronized String getCurrentDeviceSessionId() {
        if (session == null) session = UUID.randomUUID().toString();
        return session;
    }
}
