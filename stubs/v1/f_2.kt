// Stand-in for androidx.core's activity recreator (obfuscated v1): the reflective relaunch used on API 26 and 27.
package v1

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object f_2 {
    private val thread = Class.forName("android.app.ActivityThread")

    private fun method(name: String, vararg types: Class<*>): Method? =
        try {
            thread.getDeclaredMethod(name, *types).apply { isAccessible = true }
        } catch (e: Throwable) {
            null
        }

    @JvmField val g = Handler(Looper.getMainLooper())
    @JvmField val b: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    @JvmField val c: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    @JvmField val d = method("performStopActivity", IBinder::class.java, Boolean::class.java)
    @JvmField val e = method("performStopActivity", IBinder::class.java, Boolean::class.java, String::class.java)
    @JvmField val f = method(
        "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java, Int::class.java,
        Boolean::class.java, Configuration::class.java, Configuration::class.java, Boolean::class.java, Boolean::class.java,
    )

    /** Watches the lifecycle while [activity] is relaunched; [token] is the relaunched activity's token. */
    class a_2(@JvmField val activity: Activity) : Application.ActivityLifecycleCallbacks {
        @JvmField var token: Any? = null

        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}

class c_2(private val callbacks: f_2.a_2, private val token: Any) : Runnable {
    override fun run() {
        callbacks.token = token
    }
}

class d_2(private val application: Application, private val callbacks: f_2.a_2) : Runnable {
    override fun run() = application.unregisterActivityLifecycleCallbacks(callbacks)
}
