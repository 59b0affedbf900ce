// Stand-in for the app-events SDK's entry (obfuscated com.facebook.g_2): the application context it was started with.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class g_2 {
    /** Set when a feature's callback reports it on. */
    public static boolean o;

    public static Context a() {
        return ActivityThread.currentApplication();
    }
}
