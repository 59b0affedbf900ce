// Plain stand-in for the app-events SDK's protected mode: the standard parameters the settings allow.
package appevents;

import java.util.HashSet;

public final class ProtectedModeManager {
    public static final ProtectedModeManager INSTANCE = new ProtectedModeManager();
    public static boolean enabled;
    public static HashSet<String> standardParams = new HashSet<>();
}
