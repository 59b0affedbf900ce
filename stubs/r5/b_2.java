// Plain stand-in for the app-events SDK's codeless-events manager (obfuscated r5.b_2): the device session and the
// app-indexing state.
package r5;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 {
    /** Whether app indexing is on, as the Graph API last answered. */
    public static final AtomicBoolean g = new AtomicBoolean();
    public static String e;
    public static Indexer d;
    /** A session check is under way. */
    public static boolean h;
    private static String session;

    public interface Indexer {
        /** Schedules the indexing of the current screen. */
        void c();
    }

    public static synchronized String a() {
        if (session == null) session = UUID.randomUUID().toString();
        return session;
    }
}
