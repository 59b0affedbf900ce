// Plain stand-in for the app-events SDK's thread check: its switch.
package instrument;

public final class ThreadCheckHandler {
    public static boolean enabled;
}
