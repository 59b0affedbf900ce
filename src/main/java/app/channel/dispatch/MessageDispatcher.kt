/*
 * Adapts one object to many callback and message-handler interfaces, using the constructor's
 * `kind` to choose a behaviour and casting `target` to whatever that behaviour needs. Only
 * onSuccess, onComplete and onMessage branch on `kind`; the other overrides ignore it and rely
 * only on the type of `target`. The billing branch of onMessage builds a nested dispatcher around
 * a reply collector and hands its forwardBillingResult to the session. The auth branches start
 * tasks and attach other handler types, with their own kind numbers, as completion listeners. The
 * web-bridge branches catch any Throwable so that each sends one wrapped success or error reply.
 */
package app.channel.dispatch

import app.bridge2.PigeonMessageHandler
import app.billing.BillingResultCallback
import app.billing.BillingResultMapper
import app.billing.EditingHost
import app.billing.Errors
import app.billing.ReplyCollector
import app.channel2.ChannelHandler
import app.cloud.TokenResult
import app.media.AdaptiveTrack
import app.media.Responses
import app.media.TrackGroup
import app.media.TrackGroupArray
import app.media.TrackSelection
import messaging.BinaryMessenger
import app.messaging.Reply
import app.prefs.SharedPrefsApi
import app.prefs.SharedPrefsOptions
import app.relay.ConnectionHandler
import app.auth.Pigeon
import app.auth.Authenticator
import app.auth.Exchange
import app.auth.Registry
import app.auth.Pending
import app.auth.Resolver
import app.auth.Errors as AuthErrors
import app.auth.Converter
import app.auth.MissingUserException
import app.auth.ReplyB
import app.auth.ReplyA
import app.auth.UserActionContinuation
import app.util.ErrorMapper
import app.util.ExceptionMapper
import app.util.Replies
import app.video.Callbacks
import app.webbridge.DelegateAdapterB
import app.webbridge.MessageSender
import app.webbridge.CacheStore
import app.webbridge.CustomViewApi
import app.webbridge.HostRequestApi
import app.webbridge.WebBridgeException
import app.webbridge.WebChromeClientApi
import app.webbridge.WebViewClientApi
import app.webbridge.WebViewClientProxy
import app.webbridge.WebViewHost
import app.webbridge.WebViewNavigationApi
import app.webbridge.SslCertificateApi
import app.webbridge.HostMessageCallback
import com.android.billingclient.api.a_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.stripe.android.stripe3ds2.views.ChallengeZoneWebView
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient
import android.net.http.SslCertificate
import android.os.Message
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.ArrayList
import java.util.Objects
import kotlin.jvm.functions.Function1

/**
 * Nothing checks `target` when the object is built: a target whose type does not match `kind`
 * fails only when the matching callback runs, with a ClassCastException or NullPointerException
 * from the cast.
 */
class MessageDispatcher(val target: Any?, val kind: Int) :
    OnSuccessListener<Any?>, OnCompleteListener<Any?>, BinaryMessenger.MessageHandler<Any?>,
    TrackSelection.Factory, BinaryMessenger.ReplyListener<Any?>,
    ThreeDS2WebViewClient.OnHtmlSubmitListener, Callbacks.ResultCallback {
    /**
     * Kind 0 expects a FirebaseMessaging target and a TokenResult (or null) result. Every other
     * kind treats `target` as a one-argument function and passes the result to it unchanged.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                val tokenResult = result as TokenResult?
                val messaging = target as FirebaseMessaging
                // A null token result is ignored, and neither the log call nor handleProxiedNotificationData() runs.
                if (tokenResult != null) {
                    NotificationLogger.logReceived(tokenResult.payload)
                    messaging.handleProxiedNotificationData()
                }
            }

            else -> {
                (target as Function1<Any?, Unit>).invoke(result)
            }
        }
    }

    /**
     * Kind 1 settles a ConnectionHandler session, kind 19 answers through a ReplyA, and any other
     * kind settles a Pending.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                val session = target as ConnectionHandler.Session
                if (task.isSuccessful) {
                    // The `!!` throws if the session has no pending operation. The operation is
                    // cleared only after success is reported. On failure it stays set and only a
                    // status message is sent.
                    val link = session.pendingOperation!!.voidResult
                    Objects.requireNonNull(link)
                    link!!.success()
                    session.pendingOperation = null
                } else {
                    session.sendStatus("status", "Failed to disconnect.")
                }
            }
            19 -> {
                if (task.isSuccessful) {
                    val result = (target as ReplyA).results
                    // Inserting at index 0 shifts the collected results right, so a results list
                    // of [x] is sent as [null, x].
                    result.add(0, null)
                    (target as ReplyA).reply.send(result)
                } else {
                    // A failed task's exception is converted to an auth error and wrapped before
                    // it is sent on the same reply.
                    val error = AuthErrors.fromException(task.exception)
                    (target as ReplyA).reply.send(Pigeon.wrapError(error))
                }
            }
            else -> {
                // Pending receives success() or a converted error, so exactly one of the two is
                // called per completed task.
                if (task.isSuccessful) {
                    (target as Pending).success()
                } else {
                    (target as Pending).error(AuthErrors.fromException(task.exception))
                }
            }
        }
    }

    /**
     * Builds one AdaptiveTrack per index 0 until group.length, pairing index i with tracks[i].
     * Every track shares the same TrackGroup target. With a length of 3, tracks[0], tracks[1] and
     * tracks[2] are read. An empty group gives an empty list.
     */
    override fun createTracks(
        groupIndex: Int,
        group: TrackGroupArray,
        tracks: IntArray
    ): ImmutableList<AdaptiveTrack> {
        val adaptiveTracks = ImmutableList.Builder<AdaptiveTrack>()
        for (i in 0 until group.length) {

            adaptiveTracks.add(
                AdaptiveTrack(
                    groupIndex,
                    group,
                    i,
                    target as TrackGroup,
                    tracks[i]
                )
            )
        }
        // The built list is returned through the builder's build() call.
        return adaptiveTracks.build()
    }

    /** Converts the billing result and passes it to the callback.  */
    fun forwardBillingResult(result: a_2) {
        (target as BillingResultCallback?)!!.onResult(
            BillingResultMapper.toMessage(result)
        )
    }

    /**
     * Handles messages received from Flutter.
     */
    override fun onMessage(message: Any?, reply: Reply<Any?>) {
        // In the web-bridge branches, argument casts outside the try, and a failing `target` cast
        // outside the try, propagate out of this method with no reply. Failures inside the try
        // become an error reply.
        when (kind) {
            2 -> {
                // The collector gathers results for `reply` and acts as the reply path for the
                // billing callback.
                val methodResults: MutableList<Any?> = ArrayList()
                val result = ReplyCollector(methodResults, reply)
                // A null target fails on `!!` before any reply is sent.
                val session = (target as EditingHost?)!!.session
                if (session != null) {
                    try {
                        // The collector becomes the target of a new dispatcher, so
                        // forwardBillingResult casts it to BillingResultCallback when the billing
                        // result arrives. forwardBillingResult does not read the kind 3 given
                        // here.
                        session.dispatch(
                            MessageDispatcher(result, 3)::forwardBillingResult
                        )
                    } catch (exception: RuntimeException) {
                        // Only RuntimeException is caught. The error carries the message and full
                        // stack trace, and other Throwables escape onMessage.
                        result.reply.send(
                            Errors.wrapError(
                                Errors.ErrorDetails("error", exception.message, Log.getStackTraceString(exception))
                            )
                        )
                    }
                } else {
                    // Without a session, nothing is dispatched and a not-ready error is sent
                    // straight on `reply`.
                    reply.send(
                        Errors.wrapError(
                            EditingHost.notReadyError()
                        )
                    )
                }
            }
            5 -> {
                // Arguments are positional: key at 0, value at 1, options at 2.
                val arguments = message as List<Object>
                val key = arguments[0] as String
                val value = arguments[1] as String
                val options = arguments[2] as SharedPrefsOptions
                var wrapped: MutableList<Any?>
                try {
                    (target as SharedPrefsApi).put(
                        key,
                        value,
                        options
                    )
                    wrapped = Replies.success(
                        null
                    )
                } catch (exception: Throwable) {
                    wrapped =
                        ExceptionMapper.map(exception)
                }
                // The put outcome is sent once, either as success(null) or as the mapped
                // exception.
                reply.send(wrapped)
            }
            7 -> {
                val api = target as CacheStore
                var wrapped: MutableList<Any?>
                try {
                    // The four collections are cleared in this order. If one clear throws, those
                    // before it stay cleared, and the exception becomes the error reply.
                    api.strongInstances.clear()
                    api.identifiers.clear()
                    api.weakInstances.clear()
                    api.weakReferencesToIdentifiers.clear()
                    wrapped = Replies.success(null)
                } catch (exception: Throwable) {
                    wrapped = ErrorMapper.map(exception)
                }
                reply.send(wrapped)
            }
            8 -> {
                val arguments = message as List<Object>
                val msgArg = arguments[0] as Message
                var wrapped: MutableList<Any?>
                try {
                    // A null or wrong-typed target fails here inside the try and becomes an error
                    // reply, so the message is not sent.
                    Objects.requireNonNull(target as MessageSender)
                    msgArg.sendToTarget()
                    wrapped = Replies.success(null)
                } catch (exception: Throwable) {
                    wrapped = ErrorMapper.map(exception)
                }
                reply.send(wrapped)
            }
            9 -> {
                val arguments =
                    message as List<Object>
                val callbackArg = arguments[0] as WebChromeClient.CustomViewCallback
                var wrapped: MutableList<Any?>
                try {
                    // The target check comes first, so the callback runs only if the cast
                    // succeeds.
                    Objects.requireNonNull(target as CustomViewApi)
                    callbackArg.onCustomViewHidden()
                    wrapped = Replies.success(null)
                } catch (exception: Throwable) {
                    wrapped = ErrorMapper.map(exception)
                }
                reply.send(wrapped)
            }
            10 -> {
                val args = message as List<Object>
                // Argument 0 is the callback identifier, and the message at 1 is stored in a new
                // HostMessageCallback under that identifier in the host's instances.
                val callbackIdArg = args[0] as Long
                val messageArg = args[1] as String
                var wrapped: MutableList<Any?>
                try {
                    ((target as HostRequestApi).host as WebViewHost).instances.add(
                        callbackIdArg,
                        HostMessageCallback(messageArg, target as HostRequestApi)
                    )
                    wrapped = Replies.success(null)
                } catch (exception: Throwable) {
                    wrapped = ErrorMapper.map(exception)
                }
                reply.send(wrapped)
            }
            11 -> {
                val args = message as List<Object>
                val certificateArg =
                    args[0] as SslCertificate.DName
                var wrapped: MutableList<Any?>
                try {
                    Objects.requireNonNull(target as SslCertificateApi)
                    // The success value is the distinguished name's uName, taken straight from the
                    // argument.
                    wrapped = Replies.success(certificateArg.uName)
                } catch (exception: Throwable) {
                    wrapped = ErrorMapper.map(exception)
                }
                reply.send(wrapped)
            }
            12 -> {
                val args = message as List<Object>
                val clientArg = args[0] as WebChromeClientApi.WebChromeClientImpl
                val flagArg = args[1] as Boolean
                var wrapped: MutableList<Any?>
                try {
                    Objects.requireNonNull(
                        target as WebChromeClientApi
                    )
                    // The flag is stored on the client instance passed in, not on the target API.
                    clientArg.returnValueForOnConsoleMessage = flagArg
                    wrapped = Replies.success(
                        null
                    )
                } catch (exception: Throwable) {
                    wrapped = ErrorMapper.map(exception)
                }
                reply.send(wrapped)
            }
            13 -> {
                val args = message as List<Object>
                val webSettingsArg = args[0] as WebSettings
                val enabledArg = args[1] as Boolean
                var wrapped: MutableList<Any?>
                try {
                    Objects.requireNonNull(target as DelegateAdapterB)
                    // The settings object from the arguments is changed directly, and the target
                    // is used only for the non-null check.
                    webSettingsArg.builtInZoomControls = enabledArg
                    wrapped = Replies.success(null)
                } catch (exception: Throwable) {
                    wrapped = ErrorMapper.map(exception)
                }
                reply.send(wrapped)
            }
            14 -> {
                val args = message as List<Object>
                val webViewArg = args[0] as WebView
                var wrapped: MutableList<Any?>
                try {
                    Objects.requireNonNull(
                        target as WebViewNavigationApi
                    )
                    // goBack runs on the WebView passed in, after the target check passes.
                    webViewArg.goBack()
                    wrapped = Replies.success(null)
                } catch (exception: Throwable) {
                    wrapped = ErrorMapper.map(exception)
                }
                reply.send(wrapped)
            }
            16 -> {
                // This cast is outside the try, so a target that is not a WebViewClientProxy
                // throws out of onMessage without a reply.
                val api: WebViewClientApi = target as WebViewClientProxy
                val args = message as List<Object>
                val webViewClientArg = args[0] as WebViewClient
                val flagArg = args[1] as Boolean
                var wrapped: MutableList<Any?>
                try {
                    // A FlagClient takes the flag without any host check. Any other client needs a
                    // non-null host and must be a ReturnValueClient, otherwise the
                    // IllegalStateException becomes an error reply.
                    if (webViewClientArg is WebViewClientProxy.FlagClient) {
                        webViewClientArg.returnValue = flagArg
                    } else {
                        Objects.requireNonNull(api.host as WebViewHost)
                        if (webViewClientArg !is WebViewClientProxy.ReturnValueClient) {
                            throw IllegalStateException(
                                "This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading."
                            )
                        }
                        webViewClientArg.returnValue = flagArg
                    }
                    wrapped = Replies.success(null)
                } catch (exception: Throwable) {
                    wrapped = ErrorMapper.map(exception)
                }
                reply.send(wrapped)
            }
            21 -> {
                val result: MutableList<Any?> = ArrayList()
                // ReplyB wraps the result list and the reply, and collects the outcome of the task
                // chain started below.
                val wrapper = ReplyB(
                    result,
                    reply
                )
                val args = message as ArrayList<Object>
                val appArg = args[0] as Pigeon.AppInfo
                val newEmailArg = args[1] as String?
                val settingsArg = args[2] as Pigeon.Settings?
                Objects.requireNonNull(target as Authenticator)
                // Looks up the signed-in user for the app given in argument 0. With no user, an
                // error is sent and no task is started.
                val user = Authenticator.currentUser(appArg)
                if (user == null) {
                    wrapper.error(AuthErrors.noSignedInUser())
                    return
                }
                if (settingsArg == null) {
                    // Without settings, the continuation gets null code settings and completion
                    // goes to a ChannelHandler of kind 24. With settings, they are converted first
                    // and completion goes to a PigeonMessageHandler of kind 17.
                    FirebaseAuth.getInstance(user.getApp()).getAccessToken(user, false).continueWithTask(
                        UserActionContinuation(user, newEmailArg, null)
                    ).addOnCompleteListener(
                        ChannelHandler(wrapper, 24)
                    )
                } else {
                    val settings = Converter.toCodeSettings(
                        settingsArg
                    )
                    FirebaseAuth.getInstance(user.getApp()).getAccessToken(user, false).continueWithTask(
                        UserActionContinuation(user, newEmailArg, settings)
                    ).addOnCompleteListener(
                        PigeonMessageHandler(wrapper, 17)
                    )
                }
            }
            else -> {
                val result: MutableList<Any?> = ArrayList()
                // Any kind not listed above reaches this branch, which expects a Registry target
                // and an app plus factor identifier as arguments.
                val wrapper = Resolver(
                    result,
                    reply
                )
                val args = message as ArrayList<Object>
                val appArg = args[0] as Pigeon.AppInfo
                val factorUidArg = args[1] as String?
                Objects.requireNonNull(target as Registry)
                val multiFactor: Exchange
                // A MissingUserException is turned into an error reply, and the method returns
                // before any task is started. Other exceptions from this call are not caught here
                // and propagate out of onMessage.
                try {
                    multiFactor = Registry.multiFactorFor(appArg)
                } catch (e: MissingUserException) {
                    wrapper.error(AuthErrors.fromException(e))
                    return
                }
                // The factor identifier may be null and is passed on unchanged. The removal task
                // completes through a PigeonMessageHandler of kind 23 that wraps the Resolver.
                multiFactor.remove(factorUidArg).addOnCompleteListener(
                    PigeonMessageHandler(
                        wrapper,
                        23
                    )
                )
            }
        }
    }

    /**
     * Turns a channel reply into a Result for the callback held in `target`. A list of more than
     * one element is a failure with the code at 0, the message at 1 and the details at 2, so
     * ["code", "msg", null] fails. A list of zero or one element, such as [] or [x], is success.
     * Anything else, including null, becomes a channel-error failure.
     */
    override fun reply(reply: Any?) {
        val result: Result<Unit>
        val callback = target as (Result<Unit>) -> Unit
        if (reply is List<*>) {
            if (reply.size > 1) {
                result = Result.failure(
                    WebBridgeException(
                        reply.get(0) as String,
                        reply.get(1) as String,
                        reply.get(2) as String?
                    )
                )
            } else {
                result = Result.success(Unit)
            }
        } else {
            result = Result.failure(
                WebBridgeException(
                    "channel-error", "Unable to establish connection on channel: '" +
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onLoadResource" + "'.", ""
                )
            )
        }
        // The callback is called once, after exactly one of the three cases has set `result`.
        callback(result)
    }

    /**
     * The response must be a Responses.Listener, and it receives `target` cast to a list as its
     * reply.
     */
    override fun invoke(response: Any?) {
        (response as Responses.Listener).reply(target as List<Any?>)
    }

    /**
     * `kind` is not consulted here, and `target` must be a ChallengeZoneWebView that is passed on
     * together with the submitted HTML.
     */
    override fun onHtmlSubmit(html: String) {
        ChallengeZoneWebView.a(target as ChallengeZoneWebView, html)
    }
}
