// Stand-in for the app-events SDK's settings (obfuscated com.facebook.q_2): whether automatic logging is on.
package com.facebook;

public final class q_2 {
    /** On by default, as the SDK's auto-logging setting is. */
    public static boolean autoLogEnabled = true;

    public static boolean c() {
        return autoLogEnabled;
    }
}
