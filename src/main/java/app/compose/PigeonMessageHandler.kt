/*
 * A shared callback class whose kind, fixed at construction, picks what reply, onChecked and
 * invoke do, while adjust, create and perform behave the same for every kind. reply reads a
 * message channel result for web view events: a list of more than one element is treated as an
 * error triple, and anything other than a list as a connection failure. onChecked asks FeatureGate
 * to check the crash, error and ANR report features for kind 9, and sets up TriggerRegistrar for
 * other kinds. The companion holds string, logging, parcel and error helpers.
 */
package app.compose

import android.os.Parcel
import android.util.Log
import app.webbridge.ChromeClientBridge
import app.webbridge.WebBridgeException
import app.webbridge.WebViewBridge
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import core.Results
import dispatch.Dispatcher
import events.EventQueue
import eventsink.EventSink
import features.FeatureGate
import guard.SafeCalls
import helpers.IndexCallback
import helpers.MultiCallback
import helpers.SwitchCallback
import messaging.MessageChannel
import remote.RemoteService
import sandbox.TriggerRegistrar
import sandboxapi.SandboxApiClient
import selection.Adjuster
import selection.CrossStatus
import selection.SelectionLayout
import selection.SelectionResult
import java.util.concurrent.ScheduledExecutorService

/**
 * One class serving several callback interfaces. The kind value selects the behaviour in reply,
 * onChecked and invoke.
 */
class PigeonMessageHandler : Adjuster, MessageChannel.Reply<Any?>, Dispatcher.Action, ComponentFactory<Any?>,
    FeatureGate.Callback, EventQueue.Action {
    /**
     * Set once by a constructor; the value and context arguments are not stored.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
    }

    /**
     * This constructor always sets kind 13, and neither context nor time is kept.
     */
    constructor(context: EventSink.Context, time: Long) {
        this.kind = 13
    }

    constructor(context: EventSink.Context, value: Any?, kind: Int) {
        this.kind = kind
    }

    /**
     * The selection runs from the anchor at the layout's start to the anchor at its end, and it is
     * marked crossed only when crossStatus is CROSSED.
     */
    override fun adjust(layout: SelectionLayout): SelectionResult {
        val info = layout.info
        return SelectionResult(
            info.anchorFor(info.start),
            info.anchorFor(info.end),
            layout.crossStatus() == CrossStatus.CROSSED
        )
    }

    /**
     * The container is not consulted; the executor comes from ExecutorsRegistrar.b, which must
     * hold a ScheduledExecutorService or the cast fails.
     */
    override fun create(container: ComponentContainer): Any? {
        return ExecutorsRegistrar.b.get() as ScheduledExecutorService
    }

    /**
     * Fires the target whatever the dispatcher or flag.
     */
    override fun perform(target: Dispatcher.Target, dispatcher: Dispatcher, flag: Boolean) {
        target.fire()
    }

    /**
     * Kind 3 answers the progress channel and every other kind the scroll channel; each branch
     * ends on that bridge's marker code.
     */
    override fun reply(reply: Any?) {
        when (kind) {
            3 -> {
                if (reply is List<*>) {
                    // A list longer than one holds an error as code, message and details, read
                    // from elements 0, 1 and 2; the details may be null.
                    if (reply.size > 1) {
                        Results.failure(
                            WebBridgeException(
                                reply[0] as String,
                                reply[1] as String,
                                reply[2] as String?
                            )
                        )
                        ChromeClientBridge.Codes.marker
                    } else {
                        ChromeClientBridge.Codes.marker
                    }
                } else {
                    // A reply that is not a list means the channel could not be reached.
                    sendError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onProgressChanged'.",
                        ""
                    )
                    ChromeClientBridge.Codes.marker
                }
            }
            else -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Results.failure(
                            WebBridgeException(
                                reply[0] as String,
                                reply[1] as String,
                                reply[2] as String?
                            )
                        )
                        WebViewBridge.Codes.marker
                    } else {
                        WebViewBridge.Codes.marker
                    }
                } else {
                    sendError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.onScrollChanged'.",
                        ""
                    )
                    WebViewBridge.Codes.marker
                }
            }
        }
    }

    override fun onChecked(enabled: Boolean) {
        when (kind) {
            9 -> {
                // All three report checks need both the enabled flag and the user setting for
                // automatic app event logging.
                if (enabled && com.facebook.UserSettingsManager.getAutoLogAppEventsEnabled()) {
                    FeatureGate.check(SwitchCallback(2), FeatureGate.Feature.CrashReport)
                    FeatureGate.check(MultiCallback(5), FeatureGate.Feature.ErrorReport)
                    FeatureGate.check(IndexCallback(4), FeatureGate.Feature.AnrReport)
                }
            }
            else -> {
                if (enabled) {
                    val registrar = TriggerRegistrar.INSTANCE
                    // Setup is skipped when SafeCalls marks TriggerRegistrar as disabled, and any
                    // throwable during setup goes to SafeCalls.handle instead of propagating.
                    if (!SafeCalls.isDisabled(TriggerRegistrar::class.java)) {
                        try {
                            TriggerRegistrar.enabled = true
                            TriggerRegistrar.client = SandboxApiClient(com.facebook.FacebookSdk.getApplicationContext())
                            TriggerRegistrar.endpoint =
                                "https://www." + com.facebook.FacebookSdk.facebookDomain + "/privacy_sandbox/mobile/register/trigger"
                        } catch (e: Throwable) {
                            SafeCalls.handle(TriggerRegistrar::class.java, e)
                        }
                    }
                }
            }
        }
    }

    override fun invoke(listener: Any?) {
        // The listener must be an EventSink or the cast throws; every kind then only reads its
        // class.
        val sink = listener as EventSink
        when (kind) {
            13 -> {
                sink.javaClass
            }
            14 -> {
                sink.javaClass
            }
            15 -> {
                sink.javaClass
            }
            else -> {
                sink.javaClass
            }
        }
    }

    companion object {
        @JvmStatic
        fun readFromParcel(parcel: Parcel): RemoteService {
            // The parcel is recycled after the binder is read, so callers must not use it
            // afterwards.
            val binder = parcel.readStrongBinder()
            val service = RemoteService.Stub.asInterface(binder)
            parcel.recycle()
            return service
        }

        @JvmStatic
        fun joinParts(prefix: String, first: Int, second: Int, separator: String, suffix: String): String {
            // Order is prefix, first, separator, second, suffix. For example, "w=", 3, 4, "x", "" gives "w=3x4".
            return StringBuilder(prefix).append(first).append(separator).append(second)
                .append(suffix).toString()
        }

        @JvmStatic
        fun concat(first: String, second: String): String {
            return StringBuilder(first).append(second).toString()
        }

        @JvmStatic
        fun logError(number: Int, prefix: String, tag: String) {
            // Logs prefix followed by number under tag, so 7, "code ", "X" logs "code 7" under X.
            Log.e(tag, StringBuilder(prefix).append(number).toString())
        }

        @JvmStatic
        fun sendError(code: String, message: String, details: String): core.Outcome.Failure {
            // Wraps code, message and details in a WebBridgeException and returns it as a failure
            // outcome.
            return Results.failure(WebBridgeException(code, message, details))
        }
    }
}
