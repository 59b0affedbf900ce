/*
 * Runs one of several deferred jobs chosen by the kind fixed at construction, casting target and
 * argument to whatever that job needs. The jobs record a once-only activation ping in shared
 * preferences, finish an activity held in a reference, apply container changes to an effects
 * operation, run a task and route its exception into a future, queue an app event and then flush
 * or schedule a flush, feed an input stream to a process, or dispatch an engine event to
 * listeners. Objects that do not match the kind fail with ClassCastException inside run.
 */
package app.background

import android.app.Activity
import android.content.Context

import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController

import appevents.AccessTokenAppId
import appevents.AppEvent
import appevents.EventQueue
import appevents.EventsLogger
import appevents.FlushBehavior
import appevents.FlushReason


import com.google.firebase.concurrent.DelegatingScheduledFuture
import com.stripe.hcaptcha.webview.HCaptchaJSInterface

import app.fensatix.FensaTix

import dispatch.EventForwarder

import engine.EngineEvent

import host.ActivityHost

import java.io.InputStream
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.apache.tika.parser.external.ExternalParser

class BackgroundRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {
    /**
     * Kinds 0 to 6 have their own branches; any other value, negatives included, falls to the last
     * branch and is treated as event forwarding.
     */
    override fun run() {
        when (kind) {
            0 ->
                {
                    val context = target as Context?
                    val applicationId = argument as String?
                    if (!FensaTix.isObjectCrashing(DeviceActivation::class.java)) {
                        try {
                            var preferences = context!!.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                Context.MODE_PRIVATE,
                            )
                            // For application id "123" the key is "123pingForOnDevice"; a stored 0
                            // or a missing entry means no ping has been recorded yet.
                            val pingKey = "${applicationId!!}pingForOnDevice"

                            // Only the first activation sends the on-device event.
                            if (preferences.getLong(pingKey, 0) == 0L) {
                                // A failed send is reported and swallowed here, so the timestamp
                                // below is still written and the ping is not retried.
                                if (!FensaTix.isObjectCrashing(OnDeviceEventSender::class.java)) {
                                    try {
                                        OnDeviceEventSender.instance.send(1, applicationId, emptyList<Any?>())
                                    } catch (e: Throwable) {
                                        FensaTix.handleThrowable(OnDeviceEventSender::class.java, e)
                                    }
                                }

                                val editor = preferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Throwable) {
                            FensaTix.handleThrowable(DeviceActivation::class.java, e)
                        }
                    }
                }

            1 ->
                {
                    val activity = (target as Ref.ObjectRef<*>).element as Activity?
                    if (activity != null) {
                        activity.finish()
                        (argument as ActivityHost).activityFinished = true
                    }
                }

            2 ->
                {
                    val controller: SpecialEffectsController = target as DefaultSpecialEffectsController
                    val operation = argument as SpecialEffectsController.Operation
                    controller.applyContainerChangesToOperation(operation)
                }

            3 -> {
                val task = target as Runnable?
                try {
                    // A null task throws NullPointerException here, which is an Exception, so it
                    // also reaches setException; Errors are not caught and propagate from run.
                    task!!.run()
                } catch (cause: Exception) {
                    (argument as DelegatingScheduledFuture.Completer).`this$0`.setException(cause)
                }
            }

            4 ->
                HCaptchaJSInterface.e(target as HCaptchaJSInterface?, argument as String?)

            5 -> {
                val accessTokenAppId = target as AccessTokenAppId?
                val event = argument as AppEvent?
                if (!FensaTix.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        val collection = EventQueue.collection
                        synchronized(collection) {
                            // The append runs under the collection's lock; when stateFor returns
                            // null the event is dropped without any error.
                            val sessionEvents = collection.stateFor(accessTokenAppId!!)
                            sessionEvents?.add(event)
                        }

                        // The count is read after the lock is released. If the threshold were 100,
                        // the 101st queued event would flush at once unless flushing is
                        // explicit-only, in which case only the timer below is set.
                        if (EventsLogger.Settings.flushBehavior() != FlushBehavior.EXPLICIT_ONLY &&
                            EventQueue.collection.eventCount() > EventQueue.flushThreshold
                        ) {
                            EventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (EventQueue.scheduledFlush == null) {
                            // While one flush is pending no new one is scheduled, so a burst of
                            // events shares a single delayed flush.
                            EventQueue.scheduledFlush =
                                EventQueue.scheduler.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(EventQueue::class.java, e)
                    }
                }
            }

            6 ->
                ExternalParser.sendInput(target as Process?, argument as InputStream?)
            else -> {
                val forwarder = target as EventForwarder
                forwarder.source.outer.listeners.dispatch(
                    argument as EngineEvent?,
                )
            }
        }
    }
}
