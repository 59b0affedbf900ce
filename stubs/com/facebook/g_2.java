// Stand-in for the app-events SDK's entry (obfuscated com.facebook.g_2): the application context it was started with, its app id and settings.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class g_2 {
    /** The app id (the SDK reads it from the app's metadata), the Facebook domain, the request-code base. */
    public static String applicationId;
    public static String s = "facebook.com";
    public static int k = 0xface;
    /** Switched on by a feature callback. */
    public static boolean p;

    public static String b() {
        return applicationId;
    }

    public static Context a() {
        return ActivityThread.currentApplication();
    }
}
