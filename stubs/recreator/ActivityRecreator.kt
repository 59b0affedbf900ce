// Stand-in for androidx.core's ActivityRecreator: the reflective relaunch used on API 26 and 27.
package recreator

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreator {
    private val thread = Class.forName("android.app.ActivityThread")

    private fun method(name: String, vararg types: Class<*>): Method? =
        try {
            thread.getDeclaredMethod(name, *types).apply { isAccessible = true }
        } catch (e: Throwable) {
            null
        }

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * androidx gives null for a field it cannot find; these lookups throw while the object is set
     * up.
     */
    @JvmField val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    @JvmField val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    @JvmField val performStopActivity2ParamsMethod = method("performStopActivity", IBinder::class.java, Boolean::class.java)
    @JvmField val performStopActivity3ParamsMethod = method("performStopActivity", IBinder::class.java, Boolean::class.java, String::class.java)
    @JvmField val requestRelaunchActivityMethod = method(
        "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java, Int::class.java,
        Boolean::class.java, Configuration::class.java, Configuration::class.java, Boolean::class.java, Boolean::class.java,
    )

    /** Watches the lifecycle while [activity] is relaunched; [token] is the relaunched activity's token. */
    class LifecycleCheckCallbacks(@JvmField val activity: Activity) : Application.ActivityLifecycleCallbacks {
        @JvmField var token: Any? = null

        // Unlike androidx, these callbacks do nothing: no state is tracked and no stop is queued
        // on pause.
        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}

class SetRecreatingToken(private val callbacks: ActivityRecreator.LifecycleCheckCallbacks, private val token: Any) : Runnable {
    override fun run() {
        callbacks.token = token
    }
}

class UnregisterCallbacks(private val application: Application, private val callbacks: ActivityRecreator.LifecycleCheckCallbacks) : Runnable {
    override fun run() = application.unregisterActivityLifecycleCallbacks(callbacks)
}
