/*
 * Runs one of many small tasks when posted or called, with kind choosing the branch in run() and
 * target cast to the type that branch needs. A target that does not match its kind fails with
 * ClassCastException when run() is called. The tasks include finishing a codec flush, re-laying
 * out a card view, setting up proxy notifications, continuing a media load and settling a side
 * sheet. Others drain queued operations, show a tooltip, flush app events, check an app-indexing
 * session, and recreate an activity for any kind not in 0 to 11. The object keeps no state beyond
 * its two constructor fields.
 */
package app.channel

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.TooltipCompatHandler
import app.fensatix.FensaTix
import appevents.AppEventUtility
import appevents.CodelessManager
import appevents.EventQueue
import appevents.FlushReason
import codec.AsynchronousMediaCodecCallback
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ProxyNotificationInitializer
import com.google.firebase.messaging.ProxyNotificationPreferences
import com.stripe.android.view.CardInputWidget
import com.stripe.hcaptcha.webview.HCaptchaJSInterface
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import network.HttpMethod
import org.json.JSONArray
import org.json.JSONObject
import playback.ProgressiveMediaPeriod
import recreator.ActivityRecreator
import recreator.SetRecreatingToken
import recreator.UnregisterCallbacks
import sdkinternal.AttributionIdentifiers
import stripebridge.NativeCardView

/**
 * Both fields are fixed at construction; for example kind 10 expects a FlushReason, kind 11 the
 * application id as a String, and any kind outside 0 to 11 an Activity.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val callback = (target as AsynchronousMediaCodecCallback)
                // The decrement and the zero check run under callback.lock, and once shutDown is
                // set the posted run does nothing.
                synchronized(callback.lock) {
                    if (!callback.shutDown) {
                        // Each run consumes one pending flush, so with two pending the first run
                        // leaves 1 and does nothing and the second reaches 0 and flushes.
                        callback.pendingFlushCount--
                        if (callback.pendingFlushCount <= 0) {
                            // More decrements than increments are kept as an IllegalStateException
                            // in internalException instead of thrown; exactly zero calls flushInternal().
                            if (callback.pendingFlushCount < 0) {
                                // The lock is already held here; Kotlin's synchronized uses a
                                // reentrant monitor, so entering it again does not block.
                                synchronized(callback.lock) {
                                    callback.internalException = IllegalStateException()
                                }
                            } else {
                                callback.flushInternal()
                            }
                        }
                    }
                }
            }
            1 -> {
                val cardView = (target as NativeCardView)
                // The view is re-measured at exactly its present size and laid out in place.
                cardView.measure(
                    View.MeasureSpec.makeMeasureSpec(cardView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cardView.height, View.MeasureSpec.EXACTLY)
                )
                cardView.layout(cardView.left, cardView.top, cardView.right, cardView.bottom)
            }
            2 -> {
                val firebaseMessaging = (target as FirebaseMessaging)
                val context = firebaseMessaging.context
                // Initialization comes before the retention preference is written, and both use
                // the same messaging context.
                ProxyNotificationInitializer.initialize(context)
                // The current retention flag is stored whether it is true or false; the flag is
                // read again below to decide on handling.
                ProxyNotificationPreferences.setProxyRetention(context, firebaseMessaging.gmsRpc, firebaseMessaging.shouldRetainProxyNotifications())
                // Proxied notification data is handled only when shouldRetainProxyNotifications() is true.
                if (firebaseMessaging.shouldRetainProxyNotifications()) {
                    firebaseMessaging.handleProxiedNotificationData()
                }
            }
            3 -> {
                val period = (target as ProgressiveMediaPeriod)
                if (!period.released) {
                    // A released period gets no callback; if it is not released, a null callback
                    // throws NullPointerException through the !! operator.
                    period.callback!!.onContinueLoadingRequested(period)
                }
            }
            4 -> {
                val tracker = (target as SideSheetBehavior.StateSettlingTracker)
                // The posted flag is cleared at the start of every run, marking that this callback
                // is no longer waiting in the queue.
                tracker.isContinueSettlingRunnablePosted = false
                val sheetBehavior = tracker.`this$0`
                val dragHelper = sheetBehavior.viewDragHelper
                // While the drag helper still settles, the callback is reposted through continueSettlingToState();
                // otherwise state 2 is finished with setStateInternal().
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (sheetBehavior.state == 2) {
                    sheetBehavior.setStateInternal(tracker.targetState)
                }
            }
            5 -> {
                // The operations list is shared with the dispatcher and is consumed from the
                // front.
                val dispatcher = (target as plugin.CallDispatcher)
                // Run the queued tasks until the queue is empty or a pending item shows up
                while (dispatcher.holdingCall == null && (!dispatcher.operations.isEmpty())) {
                    (dispatcher.operations.get(0) as plugin.QueuedOperation).task.run()
                    // Removal comes after the task runs, so a task that throws stays at index 0,
                    // while one that sets holdingCall is still removed before the loop stops.
                    dispatcher.operations.removeAt(0)
                }
            }
            6 -> (target as TooltipCompatHandler).show(false)
            7 -> CardInputWidget.e(target as CardInputWidget)
            8 -> HCaptchaJSInterface.c(target as HCaptchaJSInterface)
            9 -> (target as channel.CallResult).notImplemented()
            10 -> {
                val reason = (target as FlushReason)
                // When FensaTix marks EventQueue as crashing the flush is skipped, and any
                // Throwable is handed to handleThrowable, so this branch does not throw.
                if (!FensaTix.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        EventQueue.flushAndWait(reason)
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(EventQueue::class.java, e)
                    }
                }
            }
            11 -> {
                // The application id becomes the first segment of the request path.
                val applicationId = (target as String)
                if (!FensaTix.isObjectCrashing(CodelessManager::class.java)) {
                    try {
                        val bundle = Bundle()
                        val identifiers = AttributionIdentifiers.getAttributionIdentifiers(com.facebook.FacebookSdk.getApplicationContext())
                        // extinfo holds, in this order: model, advertiser id or "", "0", an
                        // emulator flag of "1" or "0", and the locale as language_country.
                        val extinfo = JSONArray()
                        extinfo.put(Build.MODEL ?: "")
                        // A null identifiers object or advertiser id both lead to the "" entry.
                        if (identifiers?.androidAdvertiserId() != null) {
                            extinfo.put(identifiers.androidAdvertiserId())
                        } else {
                            extinfo.put("")
                        }
                        extinfo.put("0")
                        extinfo.put(if (AppEventUtility.isEmulator()) "1" else "0")
                        var locale: Locale? = null
                        try {
                            // Any exception while reading the configuration leaves locale null, so
                            // the default locale is used.
                            locale = com.facebook.FacebookSdk.getApplicationContext().resources.configuration.locale
                        } catch (e: Exception) {
                            // fall back to the default locale below
                        }
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        // For language "en" and country "US" this adds "en_US"; an empty country
                        // gives "en_".
                        extinfo.put(locale!!.language + "_" + locale.country)
                        val extinfoParam = extinfo.toString()

                        bundle.putString("device_session_id", CodelessManager.getCurrentDeviceSessionId())
                        bundle.putString("extinfo", extinfoParam)
                        // Formatting uses Locale.US; for the application id "123" the path is
                        // "123/app_indexing_session".
                        val graphPath = String.format(
                            Locale.US, "%s/app_indexing_session", applicationId)
                        // The request runs on this thread and waits for its response; a missing
                        // JSON body counts as indexing disabled.
                        val result: JSONObject? = com.facebook.GraphRequest(null, graphPath, bundle, HttpMethod.POST, null).executeAndWait().jsonObject
                        val indexingEnabled: AtomicBoolean = CodelessManager.isAppIndexingEnabled
                        // Indexing is on only when a body is present and is_app_indexing_enabled
                        // is true; a missing field reads as false.
                        indexingEnabled.set(result != null && result.optBoolean("is_app_indexing_enabled", false))
                        // With indexing off the cached session id is cleared; isCheckingSession is reset either way.
                        if (!indexingEnabled.get()) {
                            CodelessManager.deviceSessionId = null
                        } else {
                            CodelessManager.viewIndexer?.schedule()
                        }
                        // This reset runs only when nothing above has thrown; after an exception
                        // the flag keeps its earlier value.
                        CodelessManager.isCheckingSession = false
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(CodelessManager::class.java, e)
                    }
                }
            }
            else -> {
                val activity = (target as Activity)
                if (!activity.isFinishing) {
                    val sdkVersion = Build.VERSION.SDK_INT
                    // From API 28 on, a plain recreate() is used with no reflection.
                    if (sdkVersion >= Build.VERSION_CODES.P) {
                        activity.recreate()
                    } else {
                        // On API 26 and 27 the relaunch goes through the reflective method instead
                        // of recreate().
                        val needsRelaunch = sdkVersion == Build.VERSION_CODES.O || sdkVersion == Build.VERSION_CODES.O_MR1
                        val relaunchMethod: Method? = ActivityRecreator.requestRelaunchActivityMethod
                        // The reflective path needs the relaunch method when on API 26 or 27, and
                        // at least one of the two stop methods; without them it falls through to a
                        // plain recreate.
                        if ((!needsRelaunch || relaunchMethod != null) && (ActivityRecreator.performStopActivity3ParamsMethod != null || ActivityRecreator.performStopActivity2ParamsMethod != null)) {
                            try {
                                // The token and main thread are read reflectively from the
                                // activity; if either is null, control reaches the plain recreate
                                // below.
                                val token: Any? = ActivityRecreator.tokenField.get(activity)
                                if (token != null) {
                                    val mainThread: Any? = ActivityRecreator.mainThreadField.get(activity)
                                    if (mainThread != null) {
                                        val application: Application = activity.application
                                        val callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                        // The lifecycle callbacks are registered before the
                                        // relaunch starts, so they can observe the activity while
                                        // it is recreated.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler: Handler = ActivityRecreator.mainHandler
                                        handler.post(SetRecreatingToken(callbacks, token))
                                        try {
                                            if (needsRelaunch) {
                                                // The main thread receives the token plus fixed
                                                // arguments for the relaunch request.
                                                relaunchMethod!!.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // finally posts the unregistration even if invoke or
                                            // recreate throws; such a throw then reaches the outer
                                            // catch and the plain recreate below.
                                            handler.post(UnregisterCallbacks(application, callbacks))
                                        }
                                        // Returning here skips the fallback recreate, so the
                                        // activity is not recreated twice.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // fall back to a plain recreate below
                            }
                        }
                        // This line is reached when the reflective path is unavailable, a field is
                        // null, or a reflective step throws.
                        activity.recreate()
                    }
                }
            }
        }
    }
}
