// Stand-in for the app-events SDK's settings: whether automatic logging is on.
package com.facebook;

public final class UserSettingsManager {
    /** On by default, as the SDK's auto-logging setting is. */
    public static boolean autoLogEnabled = true;

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogEnabled;
    }
}
