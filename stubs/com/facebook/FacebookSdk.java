// Stand-in for the app-events SDK's entry: the application context it was started with, its app id, settings and executor.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;
import java.util.concurrent.Executor;

public final class FacebookSdk {
    /** The app id the host configured; without one, the package name stands for it. */
    public static String applicationId;
    /** Set once the SDK's kind-12 feature is on. */
    public static boolean n;
    /** Set when a feature's callback reports it on. */
    public static boolean o;
    /** The Facebook domain, the request-code base. */
    public static String facebookDomain = "facebook.com";
    public static int callbackRequestCodeOffset = 0xface;
    /** Switched on by a feature callback. */
    public static boolean p;

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }

    public static String getApplicationId() {
        return applicationId != null ? applicationId : getApplicationContext().getPackageName();
    }

    /** The SDK's executor: runs each task at once on the calling thread. */
    public static Executor getExecutor() {
        // The SDK's own executor is a background thread pool.
        return Runnable::run;
    }
}
