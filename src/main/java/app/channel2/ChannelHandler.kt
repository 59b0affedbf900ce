/*
 * Routes callbacks from several libraries through one class. Each instance holds a target and an
 * integer kind, and whichever interface method is called casts the target and, where a method
 * serves several kinds, switches on kind. Incoming channel messages are argument lists read by
 * position and answered with a list holding either the result alone or an encoded error. Replies
 * going the other way use the same encoding: more than one element means code, message and
 * details, fewer means success, and a non-list means the connection failed. A wrong kind and
 * target pairing only shows up as a ClassCastException when a method runs.
 */
package app.channel2

import android.graphics.ColorSpace
import android.net.http.SslError
import android.util.Log
import android.webkit.PermissionRequest
import android.webkit.WebSettings
import authplugin.AuthConverters
import authplugin.AuthErrors
import authplugin.AuthMessages
import authplugin.CredentialResultReply
import authplugin.EmptyResultReply
import authplugin.UserApiHandler
import authplugin.UserResultReply
import authplugin.VoidResult
import authsdk.SignInResult
import bridge.BridgeErrors
import callbacks.CallbackAdapter
import colorspace.RgbSpace
import colorspace.TransferFunction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.gson.internal.ObjectConstructor
import com.google.firebase.auth.FirebaseAuth
import com.stripe.android.financialconnections.analytics.FinancialConnectionsEvent
import com.stripe.android.financialconnections.analytics.FinancialConnectionsEventListener
import events.TextDispatcher
import features.FeatureLookup
import functions.ValueConsumer
import hostapi.HostApiImpl
import hostapi.HostMessages
import hostapi.ResultReply
import java.io.IOException
import java.lang.reflect.Type
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import loading.LoadData
import loading.LoadInfo
import messages.CallbackApi
import messaging.ChannelReply
import messaging.MessageChannel
import model.ListItem
import playback.PlaybackListener
import prefs.PrefsErrors
import prompt.CallbackHolder
import results.ResultDelivery
import sharedprefs.PreferencesHost
import sharedprefs.PreferencesOptions
import stripebridge.EventConverters
import stripeevents.EventEmitter
import tasks.CompletionForwarder
import unnamed.ChannelFailures
import util.InstanceFactory
import util.ListenerRegistry
import webview.ApiRegistrar
import webview.ObjectHostApi
import webview.ResultWrapper
import webview.SslErrorType
import webview.WebViewError

/**
 * Shared callback object: [kind] selects which of the implemented callbacks does work,
 * and [target] holds the object that work acts on.
 */
class ChannelHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    MessageChannel.MessageHandler<Any?>,
    FinancialConnectionsEventListener,
    TextDispatcher.Listener,
    MessageChannel.Reply<Any?>,
    OnSuccessListener<Any?>,
    ValueConsumer<Any?>,
    InstanceFactory<Any?>,
    TransferFunction,
    ListenerRegistry.Event<Any?>,
    OnCompleteListener<Any?> {

    /**
     * Keeps only the channel name, as target with kind 0, and reply later passes it to the
     * connection-error builder; the api argument is not stored.
     */
    constructor(api: CallbackApi?, channelName: String?) : this(channelName, 0)

    /**
     * Stores the factory with kind 7 so that create can call construct on it; the type argument is
     * dropped.
     */
    constructor(factory: ObjectConstructor<*>?, type: Type?) : this(factory, 7)

    /**
     * Of the five load-event values only loadData is kept, as target with kind 21, and invoke
     * later hands it to each listener.
     */
    constructor(
        eventInfo: PlaybackListener.EventInfo?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
        error: IOException?,
        canceled: Boolean
    ) : this(loadData, 21)

    override fun onText(text: String?) {
        (target as TextDispatcher).dispatch(text)
    }

    override fun accept(value: Any?) {
        // The ListItem cast makes a value of any other type fail here with ClassCastException
        // before it reaches the builder.
        val item = value as ListItem
        (target as ImmutableList.Builder<ListItem>).add(item)
    }

    override fun create(): Any? {
        return (target as ObjectConstructor<*>).construct()
    }

    /**
     * Each synchronous branch answers reply once, either with a one-element list holding the
     * result (null for void calls) or with the error list from the matching wrapError, so a
     * failure never escapes to the channel.
     */
    override fun onMessage(message: Any?, reply: ChannelReply<Any?>) {
        when (kind) {
            3 -> {
                // The message is not read here; the empty values list and the channel reply are
                // bundled so the client's callback can fill and send them later.
                val values = ArrayList<Any?>()
                val resultReply = ResultReply(values, reply)
                val client = (target as HostApiImpl).client
                // A missing client is answered at once with the not-ready error, and no request is
                // made.
                if (client == null) {
                    reply.reply(HostMessages.wrapError(HostApiImpl.clientNotReadyError()))
                } else {
                    try {
                        client.request(CallbackAdapter(resultReply, 8))
                    } catch (e: RuntimeException) {
                        val wrapped = HostMessages.wrapError(
                            HostMessages.HostError("error", e.message, Log.getStackTraceString(e))
                        )
                        resultReply.reply.reply(wrapped)
                    }
                }
            }
            8 -> {
                val api = target as PreferencesHost
                val args = message as List<Any?>
                val key = args[0] as String
                val options = args[1] as PreferencesOptions
                // Any Throwable from read, Errors included, becomes the preferences error list
                // instead of escaping the handler.
                val wrapped: List<Any?> = try {
                    listOf(api.read(key, options))
                } catch (e: Throwable) {
                    PrefsErrors.wrapError(e)
                }
                reply.reply(wrapped)
            }
            10 -> {
                val args = message as List<Any?>
                val certificate = args[0] as Certificate
                val wrapped: List<Any?> = try {
                    // The checked encoding exception is rethrown unchecked so that the outer catch
                    // turns it into the bridge error list like any other failure.
                    val encoded = try {
                        certificate.encoded
                    } catch (e: CertificateEncodingException) {
                        throw RuntimeException(e)
                    }
                    listOf(encoded)
                } catch (e: Throwable) {
                    BridgeErrors.wrapError(e)
                }
                reply.reply(wrapped)
            }
            11 -> {
                val api = target as ObjectHostApi
                val args = message as List<Any?>
                val identifier = args[0] as Long
                // Any exception raised while registering the creator under the given identifier is
                // returned as an error list rather than thrown.
                val wrapped: List<Any?> = try {
                    (api.registrar as ApiRegistrar).instances.add(identifier, ObjectHostApi.InstanceCreator(api))
                    listOf(null)
                } catch (e: Throwable) {
                    BridgeErrors.wrapError(e)
                }
                reply.reply(wrapped)
            }
            12 -> {
                val args = message as List<Any?>
                val request = args[0] as PermissionRequest
                val resources = args[1] as List<String>
                val wrapped: List<Any?> = try {
                    request.grant(resources.toTypedArray())
                    listOf(null)
                } catch (e: Throwable) {
                    BridgeErrors.wrapError(e)
                }
                reply.reply(wrapped)
            }
            13 -> {
                val args = message as List<Any?>
                val error = args[0] as SslError
                val wrapped: List<Any?> = try {
                    // SslError primary error codes 0..5 map to their types; anything else is unknown
                    val type = when (error.primaryError) {
                        0 -> SslErrorType.NOT_YET_VALID
                        1 -> SslErrorType.EXPIRED
                        2 -> SslErrorType.ID_MISMATCH
                        3 -> SslErrorType.UNTRUSTED
                        4 -> SslErrorType.DATE_INVALID
                        5 -> SslErrorType.INVALID
                        else -> SslErrorType.UNKNOWN
                    }
                    listOf(type)
                } catch (e: Throwable) {
                    BridgeErrors.wrapError(e)
                }
                reply.reply(wrapped)
            }
            15 -> {
                val args = message as List<Any?>
                val settings = args[0] as WebSettings
                val allow = args[1] as Boolean
                val wrapped: List<Any?> = try {
                    settings.setAllowContentAccess(allow)
                    listOf(null)
                } catch (e: Throwable) {
                    BridgeErrors.wrapError(e)
                }
                reply.reply(wrapped)
            }
            17 -> {
                val args = message as List<Any?>
                val name = args[0] as String
                val wrapped: List<Any?> = try {
                    listOf(FeatureLookup.lookup(name))
                } catch (e: Throwable) {
                    BridgeErrors.wrapError(e)
                }
                reply.reply(wrapped)
            }
            else -> {
                // Both the app and the credential map may be null. A missing user is reported
                // before a missing credential, and only when both exist is linking started, with
                // its result sent later by the completion forwarder.
                val values = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val app = args[0] as AuthMessages.AppInfo?
                val credentialMap = args[1] as Map<String, Any?>?
                val userReply = UserResultReply(values, reply)
                val user = UserApiHandler.currentUser(app)
                val credential = AuthConverters.credentialFromMap(credentialMap)
                if (user == null) {
                    userReply.error(AuthErrors.missingUser())
                } else if (credential == null) {
                    userReply.error(AuthErrors.missingCredential())
                } else {
                    // The auth instance comes from the user's own app, so linking runs against
                    // that app rather than the default one.
                    FirebaseAuth.getInstance(user.getApp()).linkWithCredential(user, credential)
                        .addOnCompleteListener(CompletionForwarder(userReply, 21))
                }
            }
        }
    }

    /**
     * Decodes a reply in the channel's list format and reports it either to the stored callback or
     * to the connection-error builder.
     */
    override fun reply(response: Any?) {
        when (kind) {
            0 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String?
                        val errorMessage = response[1] as String?
                        val details = response[2]
                        ChannelMessages.ChannelError(code, errorMessage, details)
                    }
                } else {
                    ChannelMessages.createConnectionError(target as String?)
                }
            }
            14 -> {
                // The callback is read from the holder when the reply arrives, so it must be set
                // by then.
                val callback = (target as CallbackHolder).callback as (ResultWrapper<String?>) -> Unit
                if (response is List<*>) {
                    // For example, ["code", "msg", null] becomes a failure carrying those three
                    // fields, while ["text"] delivers "text" as success.
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        callback(ResultWrapper(Result.failure<String?>(WebViewError(code, errorMessage, details))))
                    } else {
                        val value = response[0] as String?
                        callback(ResultWrapper(Result.success(value)))
                    }
                } else {
                    // A non-list response becomes a channel-error failure that names the
                    // onJsPrompt channel and has empty details.
                    callback(
                        ResultWrapper(
                            ChannelFailures.create<String?>(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsPrompt'.",
                                ""
                            )
                        )
                    )
                }
            }
            else -> {
                val callback = target as (Result<Unit>) -> Unit
                val failure: Result<Unit>
                if (response is List<*>) {
                    // A list with zero or one element counts as success, and the element itself is
                    // ignored because the result type is Unit.
                    if (response.size <= 1) {
                        callback(Result.success(Unit))
                        return
                    }
                    val code = response[0] as String
                    val errorMessage = response[1] as String
                    val details = response[2] as String?
                    failure = Result.failure(WebViewError(code, errorMessage, details))
                } else {
                    failure = ChannelFailures.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageStarted'.",
                        ""
                    )
                }
                // Only failures reach this call, because success returned early above.
                ResultDelivery.deliver(failure, callback)
            }
        }
    }

    /**
     * Serves as a registry event, so each listener receives the stored loadData, which may be
     * null.
     */
    override fun invoke(listener: Any?) {
        (listener as PlaybackListener).onLoadData(target as LoadData?)
    }

    override fun transfer(x: Double): Double {
        when (kind) {
            19 -> {
                // Delegates straight to the platform color space's EOTF, with no clamping.
                return (target as ColorSpace.Rgb).eotf.applyAsDouble(x)
            }
            else -> {
                val space = target as RgbSpace
                // For example, with min 0 and max 1, an input of 1.5 becomes 1.0 and -0.2 becomes
                // 0.0 before the stored function runs.
                return space.transferFunction.transfer(x.coerceIn(space.min, space.max))
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            22 -> {
                val success = task.isSuccessful
                val resultReply = target as EmptyResultReply
                if (success) {
                    val values = resultReply.values
                    // Inserting null at index 0 puts the empty result first, where the reply list
                    // format expects the value.
                    values.add(0, null)
                    resultReply.reply.reply(values)
                } else {
                    val error = AuthErrors.fromException(task.exception)
                    val wrapped = AuthMessages.wrapError(error)
                    resultReply.reply.reply(wrapped)
                }
            }
            23 -> {
                val success = task.isSuccessful
                val resultReply = target as CredentialResultReply
                if (success) {
                    // The task result is cast to SignInResult, so a task with any other result
                    // type fails here.
                    val credential = AuthConverters.toUserCredential(task.result as SignInResult?)
                    val values = resultReply.values
                    values.add(0, credential)
                    resultReply.reply.reply(values)
                } else {
                    val error = AuthErrors.fromException(task.exception)
                    val wrapped = AuthMessages.wrapError(error)
                    resultReply.reply.reply(wrapped)
                }
            }
            else -> {
                // Failures go through the same auth error converter as in the reply-holder
                // branches, but they are reported to the VoidResult callback instead of a channel
                // reply.
                val success = task.isSuccessful
                val callback = target as VoidResult
                if (success) {
                    callback.success()
                } else {
                    callback.error(AuthErrors.fromException(task.exception))
                }
            }
        }
    }

    override fun onEvent(event: FinancialConnectionsEvent) {
        // The library event is converted to plain data before it is emitted under the fixed event
        // name.
        val eventData = EventConverters.toEventData(event)
        (target as EventEmitter).emit("onFinancialConnectionsEvent", eventData)
    }

    /**
     * Forwards the task result unchanged to the stored one-argument function.
     */
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }
}
