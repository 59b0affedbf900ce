package app.channel

import D2.h_2
import K2.J_2
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.f0_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ProxyNotificationInitializer
import com.google.firebase.messaging.ProxyNotificationPreferences
import com.stripe.android.view.CardInputWidget
import com.stripe.hcaptcha.webview.HCaptchaJSInterface
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import stripebridge.NativeCardView

class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val messenger = (target as h_2)
                // The counter change and the check share one lock so concurrent calls can't both
                // reach zero.
                synchronized(messenger.a) {
                    if (!messenger.m) {
                        messenger.l--
                        if (messenger.l <= 0) {
                            // More decrements than increments are kept as an IllegalStateException
                            // in n instead of thrown; exactly zero calls a().
                            if (messenger.l < 0) {
                                val e = IllegalStateException()
                                synchronized(messenger.a) {
                                    messenger.n = e
                                }
                            } else {
                                messenger.a()
                            }
                        }
                    }
                }
            }
            1 -> {
                val host = (target as NativeCardView)
                // 1073741824 is the EXACTLY mode bit, so the view is re-measured at its present
                // size and laid out in place.
                host.measure(
                    View.MeasureSpec.makeMeasureSpec(host.width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(host.height, 1073741824)
                )
                host.layout(host.left, host.top, host.right, host.bottom)
            }
            2 -> {
                val firebaseMessaging = (target as FirebaseMessaging)
                val fm = firebaseMessaging.context
                ProxyNotificationInitializer.initialize(fm)
                ProxyNotificationPreferences.setProxyRetention(fm, firebaseMessaging.gmsRpc, firebaseMessaging.shouldRetainProxyNotifications())
                // Token work runs only when shouldRetainProxyNotifications() is true.
                if (firebaseMessaging.shouldRetainProxyNotifications()) {
                    firebaseMessaging.handleProxiedNotificationData()
                }
            }
            3 -> {
                val message = (target as J_2)
                if (!message.k0) {
                    val doc = message.N
                    doc!!.b(message)
                }
            }
            4 -> {
                val behavior = (target as SideSheetBehavior.c_2)
                behavior.b = false
                val sheetBehavior = behavior.`this$0`
                val dragHelper = sheetBehavior.i
                // While the drag helper still settles, the callback is reposted through a();
                // otherwise state 2 is finished with s().
                if (dragHelper != null && dragHelper.f()) {
                    behavior.a(behavior.a)
                } else if (sheetBehavior.h == 2) {
                    sheetBehavior.s(behavior.a)
                }
            }
            5 -> {
                val view = (target as plugin.CallDispatcher)
                // Run the queued tasks until the queue is empty or a pending item shows up
                while (view.holdingCall == null && (!view.operations.isEmpty())) {
                    (view.operations.get(0) as plugin.QueuedOperation).task.run()
                    // The head is removed only after its task returns, so a throwing task stays
                    // queued.
                    view.operations.removeAt(0)
                }
            }
            6 -> (target as f0_2).c(false)
            7 -> CardInputWidget.e(target as CardInputWidget)
            8 -> HCaptchaJSInterface.c(target as HCaptchaJSInterface)
            9 -> (target as channel.CallResult).notImplemented()
            10 -> {
                val reason = (target as o5.n_2)
                if (!L5.a_2.b(o5.g_2::class.java)) {
                    try {
                        o5.g_2.d(reason)
                    } catch (e: Throwable) {
                        L5.a_2.a(o5.g_2::class.java, e)
                    }
                }
            }
            11 -> {
                val applicationId = (target as String)
                val zero = "0"
                if (!L5.a_2.b(r5.b_2::class.java)) {
                    try {
                        val bundle = Bundle()
                        val facebook = G5.a_2.a_3.a(com.facebook.g_2.a())
                        val args = JSONArray()
                        val model: String? = Build.MODEL
                        // extinfo is a JSON array: model, id or empty, "0", the "1" or "0" flag,
                        // then language_country.
                        args.put(model ?: "")
                        if (facebook?.a() != null) {
                            args.put(facebook.a())
                        } else {
                            args.put("")
                        }
                        args.put("0")
                        args.put(if (A5.g_2.b()) "1" else zero)
                        var locale: Locale? = null
                        try {
                            locale = com.facebook.g_2.a().resources.configuration.locale
                        } catch (e: Exception) {
                            // fall back to the default locale below
                        }
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        // Locale from app resources first; if that throws or is null, the JVM
                        // default.
                        args.put(locale!!.language + "_" + locale.country)
                        val extinfoParam = args.toString()

                        bundle.putString("device_session_id", r5.b_2.a())
                        bundle.putString("extinfo", extinfoParam)
                        val graphPath = String.format(
                            Locale.US, "%s/app_indexing_session", applicationId)
                        val result: JSONObject? = com.facebook.h_2(null, graphPath, bundle, n5.r_2.POST, null).c().b
                        val indexingEnabled: AtomicBoolean = r5.b_2.g
                        indexingEnabled.set(result != null && result.optBoolean("is_app_indexing_enabled", false))
                        // With indexing off the cached value is cleared; h is reset either way.
                        if (!indexingEnabled.get()) {
                            r5.b_2.e = null
                        } else {
                            r5.b_2.d?.c()
                        }
                        r5.b_2.h = false
                    } catch (e: Throwable) {
                        L5.a_2.a(r5.b_2::class.java, e)
                    }
                }
            }
            else -> {
                val sessionId = (target as Activity)
                if (!sessionId.isFinishing) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    // API 28 and later recreate directly. On 26 and 27 the stored relaunch method
                    // must exist; the lifecycle callback is registered before and removed in
                    // finally after.
                    if (sdkVersion >= 28) {
                        sessionId.recreate()
                    } else {
                        val needsRelaunch = sdkVersion == 26 || sdkVersion == 27
                        val relaunchMethod: Method? = v1.f_2.f
                        if ((!needsRelaunch || relaunchMethod != null) && (v1.f_2.e != null || v1.f_2.d != null)) {
                            try {
                                val obj: Any? = v1.f_2.c.get(sessionId)
                                if (obj != null) {
                                    val obj2: Any? = v1.f_2.b.get(sessionId)
                                    if (obj2 != null) {
                                        val b: Application = sessionId.application
                                        val eventCallbackSwi = v1.f_2.a_2(sessionId)
                                        b.registerActivityLifecycleCallbacks(eventCallbackSwi)
                                        val handler: Handler = v1.f_2.g
                                        handler.post(v1.c_2(eventCallbackSwi, obj))
                                        try {
                                            if (needsRelaunch) {
                                                relaunchMethod!!.invoke(obj2, obj, null, null, 0, false, null, null, false, false)
                                            } else {
                                                sessionId.recreate()
                                            }
                                        } finally {
                                            handler.post(v1.d_2(b, eventCallbackSwi))
                                        }
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        // Reached when reflection fields are missing, a value is null, or a step
                        // threw.
                        sessionId.recreate()
                    }
                }
            }
        }
    }
}
